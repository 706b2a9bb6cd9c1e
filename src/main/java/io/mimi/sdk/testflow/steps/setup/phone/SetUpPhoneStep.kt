/*
 * Drives the phone setup step of the test flow: the constructor builds the toolbar, header and
 * footer text from string resources, onCreate wires the content section's help links to explainer
 * bottom sheets and the footer to moving forward, and onFragmentCreated captures the fragment
 * manager those sheets need. Opening either explainer shows its sheet and records an analytics
 * event, and each resume records that the setup prompt appeared. Because the dialog methods read
 * the lateinit parentFragmentManager, the help links only work once onFragmentCreated has run.
 */
package io.mimi.sdk.testflow.steps.setup.phone

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.flowfactory.MutableInterruptionData
import io.mimi.sdk.testflow.shared.BottomDialogManager
import io.mimi.sdk.testflow.shared.InterruptionDialogManager
import io.mimi.sdk.testflow.shared.InterruptionManager
import io.mimi.sdk.testflow.steps.BaseSimpleStep
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupDevicePromptAppearsUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupDevicePromptViewAccessibilityExplainerUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupDevicePromptViewEffectsExplainerUseCase
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.SimpleStepData
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.FooterSection
import io.mimi.sdk.ux.flow.view.Section

import kotlin.reflect.KClass

internal class SetUpPhoneStep(
    context: Context,
    private val trackTestSetupDevicePromptAppearsUseCase: TrackTestSetupDevicePromptAppearsUseCase,
    private val trackTestSetupDevicePromptViewAccessibilityExplainerUseCase:
        TrackTestSetupDevicePromptViewAccessibilityExplainerUseCase,
    private val trackTestSetupDevicePromptViewEffectsExplainerUseCase:
        TrackTestSetupDevicePromptViewEffectsExplainerUseCase,
    private val trackTestInterruptionStartUseCase: TrackTestInterruptionStartUseCase,
    private val trackTestInterruptionFinishUseCase: TrackTestInterruptionFinishUseCase,
) : BaseSimpleStep(
    data = BaseSimpleStepData(
        SimpleStepData(
            toolbarData = ToolbarData(
                title = context.getString(R.string.mimi_flow_setup_title),
                isUpButtonVisible = true,
            ),
            headerText = context.getString(R.string.mimi_flow_setup_devices_header),
            footerText = context.getString(R.string.mimi_flow_setup_action_done)
        )
    )
)
{
    /**
     * Names the content section class; onCreate casts the section it receives to this type.
     */
    override val contentSectionCls: KClass<SetUpPhoneContentSection> = SetUpPhoneContentSection::class

    private lateinit var contentSection: SetUpPhoneContentSection
    private lateinit var footerSection: FooterSection
    /**
     * Null until onFragmentCreated builds it, with connectivity interruptions enabled and fresh
     * interruption data.
     */
    private var interruptionDialogManager: InterruptionDialogManager? = null
    private lateinit var parentFragmentManager: FragmentManager

    override fun onCreate(
        activity: Activity,
        headerSection: Section?,
        contentSection: Section?,
        footerSection: Section?
    ) {
        super.onCreate(activity, headerSection, contentSection, footerSection)
        
        // Both casts throw if the sections are null or of another type, so the base must supply a
        // SetUpPhoneContentSection and a FooterSection.
        this.contentSection = contentSection as SetUpPhoneContentSection
        this.footerSection = footerSection as FooterSection
        
        // The sections are stored before setup, since both setup methods read these lateinit
        // fields.
        setupContentSection()
        setupFooterViews()
    }

    override fun onFragmentCreated(fragment: Fragment) {
        interruptionDialogManager = InterruptionDialogManager(
            fragment = fragment,
            bottomDialogManager = BottomDialogManager(fragment.requireActivity()),
            null,
            interruptionConfiguration = InterruptionManager.Config(enableConnectivity = true),
            interruptionData = MutableInterruptionData(),
            null,
            trackTestInterruptionStartUseCase = trackTestInterruptionStartUseCase,
            trackTestInterruptionFinishUseCase = trackTestInterruptionFinishUseCase
        )
        // Stored for the explainer dialogs; opening one before this line runs throws because the
        // field is lateinit.
        parentFragmentManager = fragment.parentFragmentManager

        super.onFragmentCreated(fragment)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen records the prompt again.
        trackTestSetupDevicePromptAppearsUseCase()
    }

    private fun setupContentSection() {
        contentSection.setup(
            ::openAudioEffectExplanationDialog,
            ::openAccessibilityExplainerDialog
        )
    }

    private fun setupFooterViews() {
        // A footer click advances the flow to the next location.
        footerSection.onClick(::gotToNextStep)
    }
    
    private fun gotToNextStep() {
        flowCoordinator.jumpTo(FlowLocation.Next)
    }
    
    /**
     * The class simple name serves as the fragment tag, and the event is tracked after show is
     * called.
     */
    private fun openAudioEffectExplanationDialog() {
        AudioEffectsExplainerBottomSheetDialogFragment.instance()
            .show(
                parentFragmentManager,
                AudioEffectsExplainerBottomSheetDialogFragment::class.simpleName
            )

        trackTestSetupDevicePromptViewEffectsExplainerUseCase()
    }

    /**
     * Follows the audio effects dialog pattern, with this class's simple name as the tag and its
     * own analytics event.
     */
    private fun openAccessibilityExplainerDialog() {
        AccessibilityExplainerBottomSheetDialogFragment.instance()
            .show(
                parentFragmentManager,
                AccessibilityExplainerBottomSheetDialogFragment::class.simpleName
            )

        trackTestSetupDevicePromptViewAccessibilityExplainerUseCase()
    }
}
