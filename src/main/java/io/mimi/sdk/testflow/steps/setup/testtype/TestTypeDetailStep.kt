/*
 * Defines a setup step showing one test type's details, with only a content section and a toolbar
 * that has an up button. The type is read through forType each time it is needed: once when
 * onCreate builds the content, and again when the action fires. Tapping the action calls
 * onSelected first, then tracks the view-details event. Each onResume tracks that the details
 * appeared.
 */
package io.mimi.sdk.testflow.steps.setup.testtype

import android.app.Activity
import android.content.Context
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.steps.BaseSimpleStep
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.testflow.steps.analytics.TrackTestSelectionDetailsAppearUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSelectionViewDetailsUseCase
import io.mimi.sdk.ux.flow.SimpleStepData
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.Section
import kotlin.reflect.KClass

internal class TestTypeDetailStep(
    ctx: Context,
    private val forType: () -> TestType,
    private val onSelected: () -> Unit
) :
    BaseSimpleStep(
        BaseSimpleStepData(
            SimpleStepData(
                toolbarData = ToolbarData(
                    title = ctx.getString(R.string.mimi_flow_setup_title), isUpButtonVisible = true
                )
            )
        )
    ) {

    /**
     * This step builds no header or footer sections.
     */
    override val headerSectionCls: KClass<out Section>? = null
    override val contentSectionCls = TestTypeDetailContentSection::class
    override val footerSectionCls: KClass<out Section>? = null


    private lateinit var contentSection: TestTypeDetailContentSection

    private val trackTestSelectionDetailsAppearUseCase = TrackTestSelectionDetailsAppearUseCase()
    private val trackTestSelectionViewDetailsUseCase = TrackTestSelectionViewDetailsUseCase()

    override fun onCreate(activity: Activity, header: Section?, content: Section?, footer: Section?) {
        super.onCreate(activity, header, content, footer)
        // The cast requires the framework to pass the TestTypeDetailContentSection named by
        // contentSectionCls.
        contentSection = content as TestTypeDetailContentSection
        contentSection.init(forType()) {
            onSelected()
            trackTestSelectionViewDetailsUseCase(forType())
        }
    }

    override fun onResume() {
        super.onResume()
        trackTestSelectionDetailsAppearUseCase()
    }
}
