/*
 * Base for simple flow steps that use a title-and-subtitle header and fill the subtitle from the
 * step data once the parent has built the sections.
 */
package io.mimi.sdk.testflow.steps

import android.app.Activity
import io.mimi.sdk.ux.flow.SimpleStep
import io.mimi.sdk.ux.flow.view.Section
import kotlin.reflect.KClass

internal abstract class BaseSimpleStep(private val data: BaseSimpleStepData) :
    SimpleStep(data.data) {

    override fun onCreate(
        activity: Activity,
        headerSection: Section?,
        contentSection: Section?,
        footerSection: Section?,
    ) {
        // The parent runs first so the header exists, and the subtitle is set only when the header
        // really is a TitleSubtitleHeaderSection.
        super.onCreate(activity, headerSection, contentSection, footerSection)
        (headerSection as? TitleSubtitleHeaderSection)?.setSubtitle(data.subtitle)
    }

    /**
     * Makes the parent build the header from this class, which the cast in onCreate relies on.
     */
    override val headerSectionCls: KClass<out Section>? = TitleSubtitleHeaderSection::class

    // Back navigation follows the toolbar's up button; allowed when there is no toolbar data
    override fun canGoBack(): Boolean {
        return toolbarData?.isUpButtonVisible ?: true
    }
}
