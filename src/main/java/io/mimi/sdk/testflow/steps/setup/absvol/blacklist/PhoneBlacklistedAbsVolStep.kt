/*
 * Shows a setup step whose only action ends the test. Its toolbar title, header, subtitle and
 * footer label are read from string resources once, when the step is constructed. When the flow
 * creates the step, onCreate casts the given sections to their concrete types and makes a footer
 * tap finish the hosting activity. Each onResume fires the appear analytics use case, so the event
 * repeats every time the user comes back to the step.
 */
package io.mimi.sdk.testflow.steps.setup.absvol.blacklist

import android.app.Activity
import android.content.Context
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.steps.BaseSimpleStep
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupPhoneBlacklistedAppearUseCase
import io.mimi.sdk.ux.flow.SimpleStepData
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.FooterSection
import io.mimi.sdk.ux.flow.view.Section
import kotlin.reflect.KClass

/**
 * Every text is resolved through the given context at call time, so the texts follow that
 * context's configuration. The footer uses the exit label because tapping it closes the activity
 * instead of moving on.
 */
private fun buildBlacklistedStepData(context: Context) = BaseSimpleStepData(
    data = SimpleStepData(
        toolbarData = ToolbarData(
            title = context.getString(
                R.string.mimi_flow_setup_title,
            ),
            isTitleVisible = true,
        ),
        headerText = context.getString(
            R.string.mimi_flow_setup_absvol_black_listed_header,
        ),
        footerText = context.getString(
            R.string.mimi_flow_complete_failure_action_exit,
        ),
    ),
    subtitle = context.getString(R.string.mimi_flow_setup_absvol_black_listed_message),
)

internal class PhoneBlacklistedAbsVolStep(
    context: Context,
    private val trackTestSetupPhoneBlacklistedAppearUseCase: TrackTestSetupPhoneBlacklistedAppearUseCase,
) : BaseSimpleStep(buildBlacklistedStepData(context)) {

    override val contentSectionCls: KClass<SetUpPhoneBlacklistedAbsVolContentSection> =
        SetUpPhoneBlacklistedAbsVolContentSection::class

    private lateinit var contentSection: SetUpPhoneBlacklistedAbsVolContentSection
    private lateinit var footerSection: FooterSection

    override fun onCreate(
        activity: Activity,
        header: Section?,
        content: Section?,
        footer: Section?,
    ) {
        super.onCreate(activity, header, content, footer)
        // Both casts throw if a section is null or of another type. The flow must pass in the
        // content type named by contentSectionCls and a FooterSection.
        contentSection = content as SetUpPhoneBlacklistedAbsVolContentSection
        footerSection = footer as FooterSection
        // Footer wiring reads footerSection, so it has to come after the casts above.
        setupFooterViews()
    }

    override fun onResume() {
        super.onResume()
        trackTestSetupPhoneBlacklistedAppearUseCase()
    }

    private fun setupFooterViews() {
        footerSection.onClick {
            exitTest()
        }
    }

    // Uses the context inherited from BaseSimpleStep. If that context is not an Activity, the safe
    // cast yields null and the tap does nothing.
    private fun exitTest() {
        (context as? Activity)?.finish()
    }
}
