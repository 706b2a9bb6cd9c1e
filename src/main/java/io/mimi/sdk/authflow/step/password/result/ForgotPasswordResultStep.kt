/*
 * Shows the forgot-password result. It casts the content section, sets up its views so that
 * closing jumps the flow back to Root, and then launches the success animation.
 */
package io.mimi.sdk.authflow.step.password.result

import android.app.Activity
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.Step
import io.mimi.sdk.ux.flow.view.Section
import kotlinx.coroutines.launch

internal class ForgotPasswordResultStep : Step() {
    private lateinit var contentSection: ForgotPasswordResultContentSection

    override val contentSectionCls = ForgotPasswordResultContentSection::class

    override fun onCreate(
        activity: Activity,
        header: Section?,
        content: Section?,
        footer: Section?
    ) {
        super.onCreate(activity, header, content, footer)
        // This cast throws if the flow supplies a null content section or one of a different type.
        this.contentSection = content as ForgotPasswordResultContentSection
        this.contentSection.initializeViews { flowCoordinator.jumpTo(FlowLocation.Root) }
        launch { contentSection.showSuccess() }
    }
}
