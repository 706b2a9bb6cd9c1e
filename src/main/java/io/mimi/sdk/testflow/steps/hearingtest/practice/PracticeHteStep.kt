/*
 * Runs the practice round of the hearing test before the real per-ear tests, on top of HteStep,
 * using the practice script for the chosen test type with both ears. The base class drives a state
 * machine, and updateUiForState turns each transition into button text, instruction text, check or
 * cross marks and progress on a PracticeContentSection. onCreate stores that section before the
 * base setup runs. Taps go through initContentView, the skip menu item jumps ahead to the first
 * ear test, and analytics use cases are called at setup, appearance, start, skip and failure.
 */
package io.mimi.sdk.testflow.steps.hearingtest.practice

import android.app.Activity
import android.content.Context
import io.mimi.hte.EarSideType
import io.mimi.hte.TestScriptType
import io.mimi.sdk.core.doNothing
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.flowfactory.MutableInterruptionData
import io.mimi.sdk.testflow.flowfactory.TestFlowFactory
import io.mimi.sdk.testflow.flowfactory.VolumeAdjustmentType
import io.mimi.sdk.testflow.hte.HearingTestEngine
import io.mimi.sdk.testflow.steps.analytics.TrackTestFlowAbortUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionDisableUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestPracticeAppearUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestPracticeSkipUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestPracticeStartFailureUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestPracticeStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupCompleteUseCase
import io.mimi.sdk.testflow.steps.hearingtest.HteStep
import io.mimi.sdk.testflow.steps.hearingtest.HteStepState
import io.mimi.sdk.testflow.util.makeThrottler
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.Section
import kotlinx.coroutines.delay

internal class PracticeHteStep(
    ctx: Context,
    val testType: TestType,
    isAbsoluteVolumeSupported: Boolean?,
    getDesiredVolume: () -> Int?,
    volumeAdjustmentType: VolumeAdjustmentType,
    hearingTestEngine: HearingTestEngine,
    interruptionData: MutableInterruptionData,
    trackTestFlowAbortUseCase: TrackTestFlowAbortUseCase,
    private val trackTestPracticeAppearUseCase: TrackTestPracticeAppearUseCase,
    private val trackTestPracticeStartUseCase: TrackTestPracticeStartUseCase,
    private val trackTestPracticeSkipUseCase: TrackTestPracticeSkipUseCase,
    private val trackTestPracticeStartFailureUseCase: TrackTestPracticeStartFailureUseCase,
    private val trackTestSetupCompleteUseCase: TrackTestSetupCompleteUseCase,
    trackTestInterruptionStartUseCase: TrackTestInterruptionStartUseCase,
    trackTestInterruptionFinishUseCase: TrackTestInterruptionFinishUseCase,
    trackTestInterruptionDisableUseCase: TrackTestInterruptionDisableUseCase,
) : HteStep(
    testScriptType = when (testType) {
        /**
         * The when is an expression here, so a new TestType value needs its own branch before this
         * compiles.
         */
        TestType.MT -> TestScriptType.MT_PRACTICE
        TestType.PTT -> TestScriptType.PTT_PRACTICE
    },
    earSide = EarSideType.BOTH,
    isAbsoluteVolumeSupported = isAbsoluteVolumeSupported,
    getDesiredVolume = getDesiredVolume,
    volumeAdjustmentType = volumeAdjustmentType,
    hearingTestEngine = hearingTestEngine,
    interruptionData = interruptionData,
    toolbarData = ToolbarData(ctx.getString(R.string.mimi_flow_practice_title), true),
    trackTestFlowAbortUseCase = trackTestFlowAbortUseCase,
    trackTestInterruptionStartUseCase = trackTestInterruptionStartUseCase,
    trackTestInterruptionFinishUseCase = trackTestInterruptionFinishUseCase,
    trackTestInterruptionDisableUseCase = trackTestInterruptionDisableUseCase,
) {

    // Set in onCreate; any use before that throws UninitializedPropertyAccessException.
    private lateinit var contentSection: PracticeContentSection

    override val contentSectionCls = PracticeContentSection::class

    protected override val handleInactivity = false

    override val menuResource: Int
        get() = R.menu.mimi_practice_menu

    override fun onCreate(
        activity: Activity, header: Section?, content: Section?, footer: Section?
    ) {
        // Throws ClassCastException if the flow passes another section type. It is assigned before
        // super.onCreate so the field is ready for anything the base setup calls back into.
        contentSection = content as PracticeContentSection
        super.onCreate(activity, header, content, footer)
        trackTestSetupCompleteUseCase()
    }

    override fun onResume() {
        super.onResume()

        when (stateMachine.currentState()) {
            // Coming back to the screen from a user pause goes straight back to the state held
            // before the pause. Every other state is left as is, and the appear event is tracked
            // on every resume.
            HteStepState.USER_PAUSED -> transitionToStateBeforePaused()
            else -> doNothing()
        }
        trackTestPracticeAppearUseCase()
    }

    /*
    View initialization
     */

    override fun onOptionItemSelected(itemId: Int) {
        when (itemId) {
            R.id.menuActionSkipPractice -> {
                trackTestPracticeSkipUseCase()
                // Leaves practice without finishing it. Any other menu id is ignored here.
                flowCoordinator.jumpTo(TestFlowFactory.getFirstEarTestStepLocation())
            }
        }
    }

    override fun initContentView(onTap: (Boolean) -> Unit) {
        // Only a release while in START_PROMPT starts the practice: it is tracked and moves to
        // BUTTON_RELEASED without reaching onTap. For example, the first press in START_PROMPT has
        // isPressed true, so it still goes to onTap(true).
        contentSection.initView { isPressed ->
            when {
                stateMachine.currentState() == HteStepState.START_PROMPT && !isPressed -> {
                    trackTestPracticeStartUseCase()
                    transitionToState(HteStepState.BUTTON_RELEASED)
                }
                else -> onTap(isPressed)
            }
        }
    }

    /*
    State handling
     */

    override suspend fun updateUiForState(from: HteStepState, to: HteStepState) {
        // Leaving START_PROMPT swaps the start label for the normal button label, whatever the
        // target state is.
        when (from) {
            HteStepState.START_PROMPT ->
                contentSection.setButtonText(R.string.mimi_flow_practice_button_normal)
            else -> doNothing()
        }

        when (to) {
            HteStepState.USER_PAUSED -> when {
                // A user pause reached from an interruption pause is undone at once. A pause from
                // any other state stays in place.
                from == HteStepState.INTERRUPTION_PAUSED -> transitionToStateBeforePaused()
            }

            HteStepState.START_PROMPT -> {
                contentSection.setInstructionText(R.string.mimi_flow_practice_feedback_start)
                contentSection.setInstructionVisible(true)
                contentSection.setButtonText(R.string.mimi_flow_practice_button_start)
            }

            HteStepState.BUTTON_PRESSED ->
                contentSection.setInstructionText(R.string.mimi_flow_practice_feedback_interacting)

            HteStepState.BUTTON_RELEASED -> {
                contentSection.setInstructionText(R.string.mimi_flow_practice_feedback_instructions)
                // The instruction stays visible only when this release follows the start prompt or
                // an interruption. After BUTTON_PRESSED, for example, it is hidden.
                contentSection.setInstructionVisible(
                    listOf(
                        HteStepState.START_PROMPT,
                        HteStepState.INTERRUPTION
                    ).contains(from)
                )
                contentSection.setProgress(hteProgress())
            }

            // Feedback for the too-short, reversal and all-reversals states shares one throttler,
            // so rapid transitions cannot flood the view.
            HteStepState.TOO_SHORT -> throttler.runThrottled {
                contentSection.showCross()
                contentSection.setInstructionVisible(true)
            }

            HteStepState.REVERSAL_DONE,
            -> throttler.runThrottled {
                contentSection.showCheck()
                contentSection.setInstructionVisible(true)
                contentSection.setProgress(hteProgress())
            }

            HteStepState.ALL_REVERSALS_DONE -> throttler.runThrottled {
                contentSection.showCheck()
                contentSection.setProgress(hteProgress())
                // join makes updateUiForState suspend until the check, the progress and this delay
                // have finished, so the next transition waits for them.
                delay(FOR_FASTER_TRANSITION)
            }.join()

            HteStepState.HTE_FAILURE -> showHteFailureDialog {
                // Closing the failure dialog returns to the start prompt so the user can try the
                // practice again.
                transitionToState(HteStepState.START_PROMPT)
            }

            else -> doNothing()
        }
    }

    // A single instance created at construction and shared by every throttled branch above.
    private val throttler = makeThrottler(800)

    override fun onHteFailure() {
        // The failure is tracked before the base class handles it.
        trackTestPracticeStartFailureUseCase()
        super.onHteFailure()
    }
}
