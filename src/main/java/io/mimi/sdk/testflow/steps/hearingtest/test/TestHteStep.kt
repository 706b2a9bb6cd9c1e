/*
 * Runs one ear's hearing-test run on top of HteStep. It picks the test script from the test type,
 * counts down before enabling the response button, polls engine progress every second, and reacts
 * to state-machine transitions with pause menus, failure dialogs and inactivity warnings. A
 * pause-menu choice becomes an optional flow jump plus a change to the shared testFlowData
 * results, applied in that order. Lifecycle events are reported through tracking use cases tagged
 * with run number and ear side. On finish it builds a TestRun from engine measurements and
 * metadata and stores it in testFlowData under the ear side.
 */
package io.mimi.sdk.testflow.steps.hearingtest.test

import android.app.Activity
import android.content.Context
import io.mimi.hte.TestScriptType
import io.mimi.sdk.core.doNothing
import io.mimi.sdk.core.model.tests.HearingTest
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.flowfactory.EarInfo
import io.mimi.sdk.testflow.flowfactory.MutableInterruptionData
import io.mimi.sdk.testflow.flowfactory.TestFlowData
import io.mimi.sdk.testflow.flowfactory.TestFlowFactory
import io.mimi.sdk.testflow.flowfactory.VolumeAdjustmentType
import io.mimi.sdk.testflow.hte.HearingTestEngine
import io.mimi.sdk.testflow.shared.MenuOption
import io.mimi.sdk.testflow.steps.analytics.Reason
import io.mimi.sdk.testflow.steps.analytics.TrackTestFlowAbortUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionDisableUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestRunFailureUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestRunFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestRunPauseUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestRunRestartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestRunResumeUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestRunSkipUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestRunStartUseCase
import io.mimi.sdk.testflow.steps.hearingtest.HteStep
import io.mimi.sdk.testflow.steps.hearingtest.HteStepState
import io.mimi.sdk.testflow.steps.hearingtest.HteStepState.*
import io.mimi.sdk.testflow.util.displayString
import io.mimi.sdk.testflow.util.toMap
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.Section
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class TestHteStep(
    ctx: Context,
    testType: TestType,
    earInfo: EarInfo,
    private val testFlowData: TestFlowData,
    isAbsoluteVolumeSupported: Boolean?,
    getDesiredVolume: () -> Int?,
    volumeAdjustmentType: VolumeAdjustmentType,
    private val hearingTestEngine: HearingTestEngine,
    interruptionData: MutableInterruptionData,
    trackTestFlowAbortUseCase: TrackTestFlowAbortUseCase,
    private val trackTestInterruptionStartUseCase: TrackTestInterruptionStartUseCase,
    private val trackTestInterruptionFinishUseCase: TrackTestInterruptionFinishUseCase,
    trackTestInterruptionDisableUseCase: TrackTestInterruptionDisableUseCase,
    private val trackTestRunStartUseCase: TrackTestRunStartUseCase,
    private val trackTestRunFinishUseCase: TrackTestRunFinishUseCase,
    private val trackTestRunSkipUseCase: TrackTestRunSkipUseCase,
    private val trackTestRunFailureUseCase: TrackTestRunFailureUseCase,
    private val trackTestRunRestartUseCase: TrackTestRunRestartUseCase,
    private val trackTestRunPauseUseCase: TrackTestRunPauseUseCase,
    private val trackTestRunResumeUseCase: TrackTestRunResumeUseCase,
) : HteStep(
    when (testType) {
        TestType.MT -> TestScriptType.MT
        /**
         * The when is exhaustive over TestType, so adding a test type needs a branch here. PTT
         * maps to the PTT_6_OCT script variant.
         */
        TestType.PTT -> TestScriptType.PTT_6_OCT
        },
    earInfo.side,
    isAbsoluteVolumeSupported,
    getDesiredVolume,
    volumeAdjustmentType,
    hearingTestEngine,
    interruptionData,
    ToolbarData(ctx.getString(R.string.mimi_flow_test_title)),
    trackTestFlowAbortUseCase,
    trackTestInterruptionStartUseCase,
    trackTestInterruptionFinishUseCase,
    trackTestInterruptionDisableUseCase,
) {

    // Assigned as the first step of onCreate, before super.onCreate. Overrides such as
    // initContentView can therefore use it if the base calls them during its own onCreate.
    private lateinit var contentSection: TestContentSection
    // Cancelled in onPause and on the interruption, pause, exit-confirmation and failure states.
    // It is nulled when the countdown completes normally.
    private var countdownJob: Job? = null
    private val log by Log

    private val earSide = earInfo.side
    // Null until onCreate, so the safe calls in setPlaying and updateUiForState do nothing before
    // then.
    private var warningHelper: WarningHelper? = null

    override val handleInactivity = true

    override val contentSectionCls: KClass<TestContentSection> = TestContentSection::class

    override fun onCreate(activity: Activity, header: Section?, content: Section?, footer: Section?) {
        // Throws ClassCastException if any other Section type arrives; contentSectionCls declares
        // TestContentSection as the expected class.
        contentSection = content as TestContentSection
        super.onCreate(activity, header, content, footer)
        var headerText = activity.getString(
            R.string.mimi_flow_test_header, earSide.displayString(activity).lowercase(Locale.getDefault())
        )

        // The ear name is lowercased so it reads naturally inside the sentence. Only the first
        // character of the whole header is then titlecased, so a header starting with "r" starts
        // with "R".
        if (headerText.isNotEmpty())
            headerText = headerText.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }

        contentSection.setTitle(headerText)
        // Restart and skip go through the same handler as the pause menu, and only then record the
        // hard inactivity interruption as finished.
        warningHelper = WarningHelper(
            contentSection.contentView(),
            showPauseAction = { transitionToState(HteStepState.USER_PAUSED) },
            restartAction = {
                onPauseMenuItemSelected(MenuOption.RESTART_TEST)
                trackTestInterruptionFinishUseCase(Reason.HARD_INACTIVITY_INTERRUPTION)
            },
            skipAction = {
                onPauseMenuItemSelected(MenuOption.SKIP_EAR)
                trackTestInterruptionFinishUseCase(Reason.HARD_INACTIVITY_INTERRUPTION)
            }
        )
        // The polling job is not stored, so onPause does not stop it; it runs until the step's
        // coroutine scope is cancelled.
        pollProgress()
        trackTestRunStartUseCase(runCount, earSide)
    }

    override fun onPause() {
        super.onPause()
        countdownJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        val state = stateMachine.currentState()
        // The state machine stays in USER_PAUSED while the activity is away, so the pause menu is
        // shown again on return.
        if (state == HteStepState.USER_PAUSED) showPauseMenuDialog()
    }

    override fun onOptionItemSelected(itemId: Int) {
        if (itemId == R.id.menuActionPause) {
            transitionToState(HteStepState.USER_PAUSED)
            trackTestRunPauseUseCase(runCount, earSide)
        }
    }

    override val menuResource: Int get() = R.menu.mimi_testflow_menu

    override fun initContentView(onTap: (Boolean) -> Unit) {
        contentSection.initViews(onTap)
    }

    // Every play or stop change clears any soft warning first.
    override fun setPlaying(play: Boolean) {
        warningHelper?.dismiss(State.SOFT)
        super.setPlaying(play)
    }

    override suspend fun updateUiForState(from: HteStepState, to: HteStepState) {
        when (to) {
            // Stopping the countdown here keeps it from re-enabling the button or forcing
            // BUTTON_RELEASED while the test is paused or has failed.
            INTERRUPTION, USER_PAUSED, EXIT_CONFIRMATION, HTE_FAILURE -> {
                countdownJob?.cancel()
            }
            else -> doNothing()
        }

        when (to) {
            USER_PAUSED -> showPauseMenuDialog()
            HTE_FAILURE -> showHteFailureDialog { restartTest() }
            START_PROMPT -> startInitialCountdown()
            BUTTON_PRESSED, BUTTON_RELEASED -> warningHelper?.dismiss(State.SOFT)
            INACTIVE_SOFT -> {
                trackTestInterruptionStartUseCase(Reason.SOFT_INACTIVITY_INTERRUPTION)
                warningHelper?.show(State.SOFT)
                }
            INACTIVE_HARD -> {
                trackTestInterruptionStartUseCase(Reason.HARD_INACTIVITY_INTERRUPTION)
                // The skip-ear button on the hard warning is shown only when showSkipEar allows
                // it.
                warningHelper?.show(
                    State.HARD,
                    showSkipEar()
                )
            }
            ALL_REVERSALS_DONE -> {
                // Suspends for TRANSITION_DELAY, 600 ms, before updateUiForState returns.
                delay(TRANSITION_DELAY)
            }
            else -> doNothing()
        }
    }

    override fun onHearingTestFinish() {
        super.onHearingTestFinish()
        trackTestRunFinishUseCase(runCount, earSide)
        val testRun = makeTestRun()
        // A repeated run on the same ear overwrites the earlier result instead of adding a second
        // one.
        testFlowData.hearingTestResults[earSide] = testRun
        log.d("Finished Test Run: $testRun")
    }

    private fun showSkipEar(): Boolean {
        // On the second ear with a first-ear result stored, this gives true. On the second ear
        // with no results, meaning the first ear was skipped, it gives false unless
        // allowSkippingBothEars is set, so both ears cannot be skipped.
        return allowSkippingBothEars || isFirstEar || testFlowData.hearingTestResults.isNotEmpty()
    }

    private fun makeTestRun(): HearingTest.TestRun {
        val result = hearingTestEngine.testRunMeasurements
        // Side effect: records the engine version in the shared flow data.
        testFlowData.hteVersion = hearingTestEngine.version
        // Headphone id and connection type are null when no headphone was recorded, and connected
        // is set to true regardless.
        val headphoneInfo = HearingTest.TestRun.Metadata.HeadphoneInfo(
            testFlowData.usedHeadphone?.id,
            connected = true,
            testFlowData.usedHeadphone?.connectionType)

        val metadata = HearingTest.TestRun.Metadata(headphoneInfo, hearingTestEngine.engineSampleRate)
        val results = result.toMap()
        return HearingTest.TestRun(
            metadata = metadata,
            results = results,
            noiseReport = getNoiseReport()
        )
    }

    private fun getNoiseReport(): Map<String, Any>? {
        // Null when the interruption manager has no environment meter controller.
        return interruptionManager.environmentMeterController?.getHteNoiseReport()
    }

    private fun showPauseMenuDialog() {
        bottomDialogManager.showPauseDialog(
            showSkipEar()
        ) { menuItem ->
            val callback = { onPauseMenuItemSelected(menuItem) }
            // When no dialog exists for the option, such as RESUME, the action runs at once.
            // Otherwise it runs only when the user confirms.
            with(makeConfirmationDialog(context, menuItem, callback)) {
                if (this != null) show()
                else callback()
            }
        }
    }

    private fun restartTest() {
        // Same result as the RESTART_TEST menu path but without restart tracking. It is used when
        // the user restarts from the engine-failure dialog.
        val (flowLocation, updateData) = TestFlowFactory.getTestEarSideStartStepLocation(earSide) to {
            testFlowData.hearingTestResults.remove(earSide)
        }
        updateData()
        flowCoordinator.jumpTo(flowLocation)
    }

    fun onPauseMenuItemSelected(selected: MenuOption) {
        // Each branch pairs an optional flow location with a data update. EXIT and RESUME carry no
        // location, so they only run their update, finishing the activity or returning to the
        // state before the pause.
        val (flowLocation, updateData) = when (selected) {
            MenuOption.PRACTICE_AGAIN -> TestFlowFactory.getPracticeTestStepLocation() to { }
            MenuOption.RESTART_TEST -> {
                trackTestRunRestartUseCase(runCount, earSide)
                TestFlowFactory.getTestEarSideStartStepLocation(earSide) to {
                    testFlowData.hearingTestResults.remove(earSide)
                }
            }
            MenuOption.SKIP_EAR -> {
                trackTestRunSkipUseCase(runCount, earSide)
                FlowLocation.Next to { testFlowData.hearingTestResults.remove(earSide) }
            }
            MenuOption.EXIT -> null to { context.finish() }
            MenuOption.RESUME -> {
                trackTestRunResumeUseCase(runCount, earSide)
                null to { transitionToStateBeforePaused() }
            }
        }
        // The data update runs before the jump, so the step jumped to already sees this ear's
        // result removed.
        updateData()
        flowLocation?.let { flowCoordinator.jumpTo(it) }
        // The pause sheet is closed last, for every option.
        bottomDialogManager.dismissPauseDialog()
    }

    private fun pollProgress() = launch {
        while (isActive) {
            // Runs in the step's coroutine scope and refreshes the bar once per second while that
            // scope is active.
            contentSection.updateProgressBar(hteProgress())
            delay(1000)
        }
    }

    private fun startInitialCountdown() {
        countdownJob?.cancel()
        countdownJob = launch {
            contentSection.setButtonEnabled(false)
            // With COUNT_DOWN_SECONDS at 3, the button shows "3", "2" and "1" for one second each.
            // About 3 s after starting, it switches to the normal label and is enabled.
            for (i in COUNT_DOWN_SECONDS downTo 1) {
                contentSection.setButtonText("$i")
                delay(1000)
            }
            contentSection.setButtonText(context.getString(R.string.mimi_flow_test_button_normal))
            contentSection.setButtonEnabled(true)
            // Cleared before the transition so later cancel calls do not target a finished job.
            countdownJob = null
            // The test only reaches BUTTON_RELEASED once the full countdown has run.
            transitionToState(BUTTON_RELEASED)
        }
    }

    override fun onHteFailure() {
        trackTestRunFailureUseCase(runCount, earSide)
        log.w("Error when trying to start the HTE")
        super.onHteFailure()
    }

    // A getter is computed on each access, so it reads isFirstEar after initialisation even though
    // it is declared first.
    private val runCount get() = if (isFirstEar) 1 else 2
    private val isFirstEar = earInfo.isFirstSide

    companion object {
        /**
         * A single flag shared by every instance.
         */
        internal var allowSkippingBothEars = false
    }


}

/**
 * Length of the pre-test countdown in seconds.
 */
private const val COUNT_DOWN_SECONDS = 3
/**
 * Pause in milliseconds after all reversals are done.
 */
private const val TRANSITION_DELAY = 600L
