/*
 * Shows the environment setup screen of the test flow. It has a toolbar with an up button, a
 * header, a subtitle and a Next footer, all built from string resources, plus
 * SetUpEnvironmentContentSection as its content. In onCreate the step keeps the footer section,
 * records the setup-start analytics event, and makes a footer click jump the flow coordinator to
 * the next location. onFragmentCreated builds an InterruptionDialogManager for the fragment and
 * hands it the interruption start and finish tracking use cases. Both lateinit fields are set only
 * in these two callbacks.
 */
package io.mimi.sdk.testflow.steps.setup.environment

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.flowfactory.MutableInterruptionData
import io.mimi.sdk.testflow.shared.BottomDialogManager
import io.mimi.sdk.testflow.shared.InterruptionDialogManager
import io.mimi.sdk.testflow.shared.InterruptionManager
import io.mimi.sdk.testflow.steps.BaseSimpleStep
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupStartUseCase
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.SimpleStepData
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.FooterSection
import io.mimi.sdk.ux.flow.view.Section

internal class SetUpEnvironmentStep(
    ctx: Context,
    private val trackTestSetupStartUseCase: TrackTestSetupStartUseCase,
    private val trackTestInterruptionStartUseCase: TrackTestInterruptionStartUseCase,
    private val trackTestInterruptionFinishUseCase: TrackTestInterruptionFinishUseCase
) :
    BaseSimpleStep(
        BaseSimpleStepData(
            SimpleStepData(
                ToolbarData(
                    ctx.getString(R.string.mimi_flow_setup_title),
                    isUpButtonVisible = true
                ),
                headerText = ctx.getString(R.string.mimi_flow_setup_environment_header),
                footerText = ctx.getString(R.string.mimi_generic_action_next)
            ),
            subtitle = ctx.getString(R.string.mimi_flow_setup_environment_description),
        )
    ) {

    override val contentSectionCls = SetUpEnvironmentContentSection::class
    private lateinit var footerSection: FooterSection
    private lateinit var interruptionDialogManager: InterruptionDialogManager

    override fun onCreate(
        activity: Activity,
        header: Section?,
        content: Section?,
        footer: Section?
    ) {
        super.onCreate(activity, header, content, footer)
        // The cast throws if the footer passed in is null or not a FooterSection, so this step
        // needs a footer of that type.
        footerSection = footer as FooterSection
        // Runs once for each onCreate call, so each time the step is created counts as one setup
        // start.
        trackTestSetupStartUseCase()
        // setupViews reads footerSection, so it must run after the assignment above.
        setupViews()
    }

    override fun onFragmentCreated(fragment: Fragment) {
        // This is built here and not in onCreate because it needs the fragment. requireActivity
        // throws if the fragment is not attached to an activity.
        interruptionDialogManager = InterruptionDialogManager(
            fragment = fragment,
            bottomDialogManager = BottomDialogManager(fragment.requireActivity()),
            null,
            interruptionConfiguration = InterruptionManager.Config(true),
            MutableInterruptionData(),
            null,
            trackTestInterruptionStartUseCase = trackTestInterruptionStartUseCase,
            trackTestInterruptionFinishUseCase = trackTestInterruptionFinishUseCase
        )
        super.onFragmentCreated(fragment)
    }

    private fun setupViews() {
        footerSection.onClick {
            gotToNextStep()
        }
    }

    private fun gotToNextStep() {
        // flowCoordinator is not declared in this class, so it comes from the base step, which
        // decides what Next resolves to.
        flowCoordinator.jumpTo(FlowLocation.Next)
    }
}
