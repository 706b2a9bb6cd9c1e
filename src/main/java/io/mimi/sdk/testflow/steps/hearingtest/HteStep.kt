/*
 * Runs one hearing-test step as a finite state machine over HteStepState, using a transition table
 * that onCreate registers before anything else. Each transition is queued on a channel and handled
 * in order by onTransition. onTransition starts or stops the engine, toggles environment metering,
 * sends analytics and asks the subclass to redraw through updateUiForState. Engine status
 * callbacks and taps on the content view become new transitions only while the machine is in an
 * active test state. The interruption manager is created in onFragmentCreated, and onResume,
 * onPause, onDestroy and onTransition all use it, so that callback must come first.
 */
package io.mimi.sdk.testflow.steps.hearingtest

import android.app.Activity
import android.view.MenuItem
import androidx.annotation.CallSuper
import androidx.annotation.RestrictTo
import androidx.fragment.app.Fragment
import io.mimi.hte.EarSideType
import io.mimi.hte.TestScriptType
import io.mimi.hte.TestStatusType
import io.mimi.sdk.core.doNothing
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.flowfactory.MutableInterruptionData
import io.mimi.sdk.testflow.flowfactory.VolumeAdjustmentType
import io.mimi.sdk.testflow.hte.HearingTestEngine
import io.mimi.sdk.testflow.shared.BottomDialogManager
import io.mimi.sdk.testflow.shared.FiniteStateMachine
import io.mimi.sdk.testflow.shared.InterruptionManager
import io.mimi.sdk.testflow.shared.StateMachineInterruptionListener
import io.mimi.sdk.testflow.shared.Transition
import io.mimi.sdk.testflow.shared.environmentmeter.HteAmbientMonitor
import io.mimi.sdk.testflow.shared.interruption.GetHeadphoneVolumeInterruptionFlowUseCaseImpl
import io.mimi.sdk.testflow.steps.BaseSimpleStep
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.testflow.steps.analytics.Reason
import io.mimi.sdk.testflow.steps.analytics.TrackTestFlowAbortUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionDisableUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionStartUseCase
import io.mimi.sdk.testflow.steps.hearingtest.HteStepState.*
import io.mimi.sdk.testflow.steps.hearingtest.test.makeConfirmationDialog
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.SimpleStepData
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.Section
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Step within test flow which supports the HTE-based hearing test.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal abstract class HteStep(
    private val testScriptType: TestScriptType,
    private val earSide: EarSideType,
    isAbsoluteVolumeSupported: Boolean?,
    getDesiredVolume: () -> Int?,
    private val volumeAdjustmentType: VolumeAdjustmentType,
    private val hearingTestEngine: HearingTestEngine,
    private val interruptionData: MutableInterruptionData,
    toolbarData: ToolbarData,
    private val trackTestFlowAbortUseCase: TrackTestFlowAbortUseCase,
    private val trackTestInterruptionStartUseCase: TrackTestInterruptionStartUseCase,
    private val trackTestInterruptionFinishUseCase: TrackTestInterruptionFinishUseCase,
    private val trackTestInterruptionDisableUseCase: TrackTestInterruptionDisableUseCase,
) : BaseSimpleStep(BaseSimpleStepData(SimpleStepData(toolbarData))) {

    private val log by Log

    /**
     * Assigned in onFragmentCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var bottomDialogManager: BottomDialogManager

    /**
     * Assigned and started in onFragmentCreated; onResume, onPause, onDestroy and onTransition
     * dereference it, so they must not run before that callback.
     */
    protected lateinit var interruptionManager: InterruptionManager

    override val headerSectionCls: KClass<out Section>? = null

    override val footerSectionCls: KClass<out Section>? = null

    /**
     * Holds the state to return to after a pause, set in onTransition or
     * convertBeforeInterruptionState; transitionToStateBeforePaused throws if neither ran first.
     */
    private lateinit var stateBeforePaused: HteStepState

    /**
     * Last tap state accepted while active; taps outside active states leave it unchanged, and
     * onDestroy clears it.
     */
    private var responding: Boolean = false

    /**
     * When false, the engine's inactivity statuses cause no transition, and reaching INACTIVE_HARD
     * skips stopping the engine and the interruption manager.
     */
    protected abstract val handleInactivity: Boolean

    /**
     * Listener which maps the state before an interruption to the state to return to afterwards.
     */
    private val interruptionListener: StateMachineInterruptionListener<HteStepState> by lazy {
        // Built lazily on first use in onFragmentCreated; it gives the machine INTERRUPTION as the
        // interruption state, and convertBeforeInterruptionState picks where to go when the
        // interruption ends.
        StateMachineInterruptionListener(HteStepState.INTERRUPTION, stateMachine, this::convertBeforeInterruptionState)
    }

    companion object {
        /**
         * Shared by every instance; when true, onTestStatusChanged ignores INACTIVE_SOFT and
         * INACTIVE_HARD engine statuses.
         */
        internal var ignoreInactivityWarnings = false

        /**
         * When true, an interruption that would return to an active state returns to START_PROMPT
         * instead.
         */
        internal var isInterruptionCountdownEnabled = true
        /**
         * Read only when interruptionConfig is invoked in onFragmentCreated, so later changes do
         * not alter an existing manager's config.
         */
        internal var isEnvironmentLoudnessInterruptionEnabled = true
    }

    /**
     * State machine driving the hearing test step, starting in [HteStepState.UNINITIALIZED].
     */
    internal val stateMachine: FiniteStateMachine<HteStepState> by lazy {
        FiniteStateMachine(HteStepState.UNINITIALIZED)
    }

    /**
     * Only in these states may sound play and engine statuses or taps be processed; START_PROMPT
     * and INACTIVE_HARD are not included.
     */
    private val activeStates = setOf(
        HteStepState.BUTTON_RELEASED,
        HteStepState.BUTTON_PRESSED,
        HteStepState.TOO_SHORT,
        HteStepState.INACTIVE_SOFT,
        HteStepState.REVERSAL_DONE
    )

    /**
     * HTE_FAILURE counts as an interruption state, so onPause during a failure moves to
     * INTERRUPTION_PAUSED rather than USER_PAUSED.
     */
    private val pausedStates = arrayOf(HteStepState.USER_PAUSED, HteStepState.EXIT_CONFIRMATION)
    private val interruptionStates = arrayOf(HteStepState.INTERRUPTION, HteStepState.INTERRUPTION_PAUSED, HteStepState.HTE_FAILURE)

    /**
     * A lambda, so getDesiredVolume and the companion flag are read at call time. The second value
     * is false only when absolute volume is reported true and adjustment is Automatic; a null
     * report gives true.
     */
    private val interruptionConfig = {
        InterruptionManager.Config(
            true,
            isAbsoluteVolumeSupported != true || volumeAdjustmentType !is VolumeAdjustmentType.Automatic,
            testScriptType.includesLoudnessMonitor() && isEnvironmentLoudnessInterruptionEnabled,
            true,
            volumeAdjustmentType is VolumeAdjustmentType.Automatic,
            getDesiredVolume()
        )
    }

    /**
     * A rendezvous channel: each send waits until the consumer loop receives it, and the loop
     * finishes one onTransition before receiving the next.
     */
    private val transitionsQueue: Channel<Transition<HteStepState>> = Channel()
    
    /**
     * Bidirectional specs register both directions. INTERRUPTION_PAUSED can leave only for
     * USER_PAUSED or EXIT_CONFIRMATION, and EXIT_CONFIRMATION can be entered from, and return to,
     * every other state.
     */
    private val transitions = arrayOf(

        // Initialization
        Transition.Spec(UNINITIALIZED, START_PROMPT),
        Transition.Spec(UNINITIALIZED, HTE_FAILURE),
        Transition.Spec(START_PROMPT, HTE_FAILURE, bidirectional = true),
        Transition.Spec(BUTTON_RELEASED, HTE_FAILURE),
        Transition.Spec(BUTTON_PRESSED, HTE_FAILURE),

        // Play states
        Transition.Spec(START_PROMPT, BUTTON_RELEASED, bidirectional = true),
        Transition.Spec(BUTTON_RELEASED, BUTTON_PRESSED, bidirectional = true),
        Transition.Spec(BUTTON_RELEASED, REVERSAL_DONE, bidirectional = true),
        Transition.Spec(BUTTON_RELEASED, INACTIVE_SOFT, bidirectional = true),
        Transition.Spec(BUTTON_PRESSED, INACTIVE_SOFT, bidirectional = true),
        Transition.Spec(INACTIVE_SOFT, INACTIVE_HARD),
        Transition.Spec(REVERSAL_DONE, BUTTON_PRESSED),
        Transition.Spec(REVERSAL_DONE, INACTIVE_SOFT),
        Transition.Spec(USER_PAUSED, ALL_REVERSALS_DONE),
        Transition.Spec(INACTIVE_SOFT, ALL_REVERSALS_DONE),
    ) +

    // Transitions to Too Short
    listOf(
        BUTTON_PRESSED,
        BUTTON_RELEASED,
        REVERSAL_DONE
    ).flatMap {
        // Each of the three play states gets a two-way link with TOO_SHORT and a one-way link to
        // ALL_REVERSALS_DONE.
        listOf(
            Transition.Spec(it, TOO_SHORT, bidirectional = true),
            Transition.Spec(it, ALL_REVERSALS_DONE),
        )
    } +

    // Transitions into Interruption
    HteStepState.values().filter { !interruptionStates.contains(it) && !pausedStates.contains(it) }.map {
        // Excludes INTERRUPTION, INTERRUPTION_PAUSED, HTE_FAILURE, USER_PAUSED and
        // EXIT_CONFIRMATION; every remaining state, ALL_REVERSALS_DONE included, can enter
        // INTERRUPTION and come back.
        Transition.Spec(it, INTERRUPTION, bidirectional = true)
    } +

    // Transitions into UserPause
    HteStepState.values().filter {
        // USER_PAUSED cannot be entered from ALL_REVERSALS_DONE or any interruption state.
        !listOf(USER_PAUSED, ALL_REVERSALS_DONE).contains(it) && !interruptionStates.contains(it)
    }.map {
        Transition.Spec(it, USER_PAUSED, bidirectional = true)
    } +

    // Transitions from Interruption
    listOf(
        Transition.Spec(INTERRUPTION, INTERRUPTION_PAUSED),
    ) + pausedStates.map { Transition.Spec(INTERRUPTION_PAUSED, it) } +

    // Exit confirmation
    HteStepState.values().filter { it != EXIT_CONFIRMATION }.map { Transition.Spec(it, EXIT_CONFIRMATION, bidirectional = true) }

    /**
     * The order matters. Transitions are registered and the listener is set before any
     * transitionToState call, and the queue consumer is launched before the engine is initialised.
     * HTE_FAILURE or START_PROMPT is then requested; its handling runs later, on the consumer
     * coroutine.
     */
    @CallSuper
    override fun onCreate(activity: Activity, header: Section?, content: Section?, footer: Section?) {
        super.onCreate(activity, header, content, footer)

        transitions.forEach(stateMachine::registerTransition)
        // Each transition is sent from its own coroutine, so the state machine's callback never
        // suspends while the rendezvous send waits for the consumer.
        stateMachine.listener = { launch { transitionsQueue.send(it) } }

        initContentView { hteSetResponding(it) }

        observeTransitionsQueue()

        try {
            hearingTestEngine.initOrThrow(activity, testScriptType, earSide)
        } catch (e: Exception) {
            // UNINITIALIZED to HTE_FAILURE is registered for this case; the exception is then
            // rethrown to onCreate's caller, so START_PROMPT is never requested.
            onHteFailure()
            throw e
        }

        transitionToState(START_PROMPT)
    }

    abstract fun initContentView(onTap: (Boolean) -> Unit)

    override fun onFragmentCreated(fragment: Fragment) {
        super.onFragmentCreated(fragment)

        bottomDialogManager = BottomDialogManager(fragment.requireActivity()).also {
            it.setAnalyticsCallback(::sendAnalytics)
            it.setInterruptionStartCallback(::sendInterruptionStartAnalytics)
            it.setInterruptionFinishCallback(::sendInterruptionFinishAnalytics)
            it.setInterruptionDisableCallback(::sendInterruptionDisableAnalytics)
        }

        interruptionManager = InterruptionManager(
            fragment.viewLifecycleOwner,
            bottomDialogManager,
            HteAmbientMonitor(),
            (volumeAdjustmentType as? VolumeAdjustmentType.Automatic)?.let {
                // Only Automatic volume adjustment supplies a headphone-volume use case; for other
                // types this argument is null.
                GetHeadphoneVolumeInterruptionFlowUseCaseImpl(it.htPauseNotificationReceiver)
            },
            interruptionConfig().also { log.i("HTEStep with interruption config: $it") },
            interruptionData,
            interruptionListener
        ).also { it.start(fragment.requireContext()) }
    }

    /**
     * Transitions are applied one at a time: the loop awaits each suspending onTransition before
     * taking the next from the channel.
     */
    private fun observeTransitionsQueue() {
        launch {
            for (transition: Transition<HteStepState> in transitionsQueue) {
                onTransition(transition.from, transition.to)
            }
        }
    }

    /**
     * The engine listener is set on every resume, and each status is handled on the Main
     * dispatcher before it reaches testStatusChanged.
     */
    @CallSuper
    override fun onResume() {
        super.onResume()

        hearingTestEngine.testStatusChangedListener = { testStatus ->
            launch(Dispatchers.Main) {
                testStatusChanged(testStatus)
            }
        }

        interruptionManager.resume()
    }

    /**
     * Stops sound, then parks the machine. A paused state stays as it is, an interruption or
     * failure goes to INTERRUPTION_PAUSED, and anything else goes to USER_PAUSED. For example,
     * BUTTON_PRESSED becomes USER_PAUSED, and onTransition records BUTTON_PRESSED as
     * stateBeforePaused.
     */
    @CallSuper
    override fun onPause() {
        super.onPause()

        interruptionManager.pause()
        setPlaying(false)

        val currentState = stateMachine.currentState()

        when {
            pausedStates.contains(currentState) -> Unit
            interruptionStates.contains(currentState) -> transitionToState(INTERRUPTION_PAUSED)
            else -> transitionToState(USER_PAUSED)
        }
    }

    /**
     * Stops the interruption manager, resets the machine and shuts down the engine;
     * onFragmentCreated must have run, or interruptionManager is unset.
     */
    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        interruptionManager.stop(context)
        responding = false

        stateMachine.reset()
        hearingTestEngine.shutdown()
    }

    /**
     * Declining the exit returns to stateBeforePaused after it passes through
     * convertBeforePausedState.
     */
    fun setDisplayingExitConfirmation(yes: Boolean) {
        if (yes) {
            transitionToState(EXIT_CONFIRMATION)
        } else {
            transitionToStateBeforePaused()
        }
    }

    /**
     * Every menu item is reported as consumed; the subclass decides what to do with its id.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        onOptionItemSelected(menuItem.itemId)
        return true
    }

    protected abstract fun onOptionItemSelected(itemId: Int)

    /**
     * Called from the queue consumer inside onTransition, so it runs in transition order and may
     * suspend without blocking later transitions from being queued.
     */
    abstract suspend fun updateUiForState(from: HteStepState, to: HteStepState)

    /**
     * Starts or pauses the hearing test
     *
     * @param play boolean to start the hearing test
     */
    protected open fun setPlaying(play: Boolean) {
        // Play only starts while the machine is in an active state. A start result that is a
        // failure or anything other than true sends the step to HTE_FAILURE. The final branch runs
        // only when play is true but the state is inactive, so it always logs PLAY.
        if (play && okToPlaySound()) {
            launch {
                if (hearingTestEngine.start().getOrNull() != true) {
                    onHteFailure()
                } else if (volumeAdjustmentType is VolumeAdjustmentType.Automatic) {
                    interruptionManager.startPhoneVolumeMonitor()
                }
            }
        } else if (!play) {
            val stopResult = hearingTestEngine.stop()
            if (stopResult.isFailure) {
                log.w("Failed to stop HTE - e: ${stopResult.exceptionOrNull()}")
            }

            if (volumeAdjustmentType is VolumeAdjustmentType.Automatic) {
                interruptionManager.stopPhoneVolumeMonitor()
            }
        } else {
            log.i("Requested ${if (play) "PLAY" else "PAUSE"} but skipping.")
        }
    }

    /**
     * Stops the engine and pauses interruptions before advancing, so neither runs into the next
     * step.
     */
    protected open fun onHearingTestFinish() {
        // Make sure the engine is stopped before next step begins
        val stopResult = hearingTestEngine.stop()
        if (stopResult.isFailure) {
            log.w("Failed to stop HTE - e: ${stopResult.exceptionOrNull()}")
        }
        // Pause the interruptions before moving to next step
        interruptionManager.pause()
        flowCoordinator.jumpTo(FlowLocation.Next)
    }

    protected fun hteProgress(): Float {
        return hearingTestEngine.testProgress
    }

    protected open fun onHteFailure() {
        transitionToState(HTE_FAILURE)
    }

    /**
     * Returns true if the state machine is currently in an active test state.
     */
    private fun okToPlaySound(): Boolean {
        return activeStates.contains(stateMachine.currentState())
    }

    /**
     * Called whenever the [HearingTestEngine] reports a new [TestStatusType]; the status is
     * ignored unless the step is in an active test state.
     */
    private fun testStatusChanged(testStatus: TestStatusType) {
        if (okToPlaySound()) {
            onTestStatusChanged(testStatus, responding)
        } else {
            log.i("Test status changed to $testStatus but skipping.")
        }
    }

    /**
     * Updates whether the user is responding to test tones.
     */
    private fun hteSetResponding(resp: Boolean) {
        log.i("hteSetResponding(resp: $resp)")
        // Taps outside active states are dropped. An accepted tap is pushed to the engine and the
        // engine's current status is re-evaluated at once; for example, RUNNING plus a press moves
        // BUTTON_RELEASED to BUTTON_PRESSED.
        if (okToPlaySound()) {
            responding = resp
            hearingTestEngine.setIsResponding(responding)
            onTestStatusChanged(hearingTestEngine.currentTestStatus, responding)
        } else {
            log.i("Responding status changed to $resp but skipping.")
        }
    }

    /**
     * Only requests the change; its effects run later in onTransition, through the queue.
     */
    protected fun transitionToState(state: HteStepState) {
        stateMachine.transitionToState(state)
        log.i("transitionToState(state: $state)")
    }

    protected fun transitionToStateBeforePaused() {
        transitionToState(convertBeforePausedState(stateBeforePaused))
    }

    /**
     * Picks a safe resume point: a held button or soft inactivity resumes as BUTTON_RELEASED, and
     * an uninitialised step resumes at START_PROMPT.
     */
    private fun convertBeforePausedState(state: HteStepState): HteStepState {
        return when (state) {
            UNINITIALIZED -> START_PROMPT
            BUTTON_PRESSED -> BUTTON_RELEASED
            INACTIVE_SOFT -> BUTTON_RELEASED
            else -> state
        }
    }

    /**
     * For example, if an interruption hits during BUTTON_PRESSED, that maps to BUTTON_RELEASED,
     * which is active, so START_PROMPT is returned when the countdown is enabled. If the step was
     * paused during the interruption, the mapped state is saved as stateBeforePaused and
     * USER_PAUSED is returned.
     */
    private fun convertBeforeInterruptionState(state: HteStepState): HteStepState {
        val updatedState = convertBeforePausedState(state)

        return when {
            stateMachine.currentState() == INTERRUPTION_PAUSED && !pausedStates.contains(updatedState) -> {
                stateBeforePaused = updatedState
                USER_PAUSED
            }
            isInterruptionCountdownEnabled && activeStates.contains(updatedState) -> START_PROMPT
            else -> updatedState
        }
    }

    /**
     * Works in three phases: environment metering when entering or leaving a paused state, side
     * effects for the state left, then side effects and a UI update for the state entered.
     */
    private suspend fun onTransition(from: HteStepState, to: HteStepState) {
        log.i("onTransition(from: $from, to: $to)")

        // Unpausing
        if (pausedStates.contains(from) &&
            !pausedStates.contains(to)) {
            interruptionManager.startEnvironmentMeterReading()
        }

        // Pausing
        if (pausedStates.contains(to)) {
            interruptionManager.stopEnvironmentMeterReading()

            // Leaving INTERRUPTION_PAUSED keeps the value that convertBeforeInterruptionState
            // already stored.
            if (!pausedStates.contains(from) && from != INTERRUPTION_PAUSED) {
                stateBeforePaused = from
            }
        }

        when (from) {
            UNINITIALIZED, BUTTON_RELEASED, BUTTON_PRESSED, TOO_SHORT, REVERSAL_DONE, ALL_REVERSALS_DONE -> doNothing()
            INACTIVE_SOFT ->
                // We left interruption.
                sendInterruptionFinishAnalytics(Reason.SOFT_INACTIVITY_INTERRUPTION)
            INACTIVE_HARD ->
                // We left interruption.
                sendInterruptionFinishAnalytics(Reason.HARD_INACTIVITY_INTERRUPTION)
            // resumePlaying checks the state when its coroutine runs, so moving from USER_PAUSED
            // to EXIT_CONFIRMATION plays nothing.
            START_PROMPT, USER_PAUSED, EXIT_CONFIRMATION ->
                // We left interruption or user pause.
                resumePlaying(to)
            // A return to START_PROMPT does not resume play; only a direct return to an active
            // state does.
            INTERRUPTION -> if (to in activeStates) {
                resumePlaying(to)
            }
            INTERRUPTION_PAUSED, HTE_FAILURE -> Unit
        }

        when (to) {
            START_PROMPT ->
                updateUiForState(from, to)
            INTERRUPTION, INTERRUPTION_PAUSED, USER_PAUSED, EXIT_CONFIRMATION, HTE_FAILURE -> {
                // Sound stops before the subclass shows the pause, interruption or failure UI.
                setPlaying(false)
                updateUiForState(from, to)
            }
            INACTIVE_SOFT -> updateUiForState(from, to)
            INACTIVE_HARD -> {
                // Hard inactivity ends the test: it stops the engine, reports a flow abort and
                // stops the interruption manager.
                if (handleInactivity) {
                    val stopResult = hearingTestEngine.stop()
                    if (stopResult.isFailure) {
                        log.w("Failed to stop HTE - e: ${stopResult.exceptionOrNull()}")
                    }
                    sendAnalytics(Reason.HARD_INACTIVITY_INTERRUPTION)
                    interruptionManager.stop(context)
                }
                updateUiForState(from, to)
            }
            BUTTON_RELEASED -> {
                // A release after a press chains to REVERSAL_DONE; that transition is queued, so
                // the BUTTON_RELEASED UI below is drawn first.
                if (from == BUTTON_PRESSED) {
                    // User reversed a tone.
                    transitionToState(REVERSAL_DONE)
                }
                updateUiForState(from = from, to = to)
            }
            ALL_REVERSALS_DONE -> {
                // The UI is updated both before and after onHearingTestFinish, which stops the
                // engine and moves the flow to the next location.
                updateUiForState(from = from, to = to)
                onHearingTestFinish()
                updateUiForState(from = from, to = to)
            }
            BUTTON_PRESSED, REVERSAL_DONE,
            TOO_SHORT, UNINITIALIZED -> {
                updateUiForState(from = from, to = to)
            }
        }
    }

    /**
     * Only a return to BUTTON_PRESSED marks the user as responding; the launched setPlaying
     * re-checks that the state is active before starting the engine.
     */
    private fun resumePlaying(state: HteStepState) {
        hteSetResponding(state == BUTTON_PRESSED)
        launch {
            setPlaying(true)
        }
    }

    /**
     * Maps an engine status to a state. For example, RUNNING with responding true gives
     * BUTTON_PRESSED. Inactivity statuses are ignored when handleInactivity is false or the
     * companion flag is set, and unlisted statuses cause no transition.
     */
    private fun onTestStatusChanged(
        testStatus: TestStatusType,
        responding: Boolean
    ) {
        var newState: HteStepState? = null

        log.i("onTestStatusChanged(status: $testStatus, responding: $responding)")
        val logInactivity = !ignoreInactivityWarnings && handleInactivity

        when (testStatus) {
            TestStatusType.RUNNING ->
                newState = if (responding) BUTTON_PRESSED else BUTTON_RELEASED
            TestStatusType.INACTIVE_SOFT ->
                if (logInactivity) {
                    newState = INACTIVE_SOFT
                }
            TestStatusType.INACTIVE_HARD -> {
                if (logInactivity) {
                    newState = INACTIVE_HARD
                }
            }
            TestStatusType.TOO_FAST ->
                newState = TOO_SHORT
            TestStatusType.FINISHED ->
                newState = ALL_REVERSALS_DONE
            else ->
                log.i("Unhandled engine status on button release: $testStatus.")
        }

        newState?.let {
            transitionToState(it)
        }
    }

    /**
     * Returns [Boolean] indicating whether this type of test script will use the ambient sound
     * monitor.
     */
    private fun TestScriptType.includesLoudnessMonitor(): Boolean {
        // Only these two script types turn on the loudness interruption in interruptionConfig.
        return this == TestScriptType.PTT || this == TestScriptType.PTT_6_OCT
    }

    /**
     * Reports a test-flow abort, used for hard inactivity and by the bottom dialog manager.
     */
    private fun sendAnalytics(reason: Reason) {
        trackTestFlowAbortUseCase.invoke(reason)
    }

    private fun sendInterruptionStartAnalytics(reason: Reason) {
        trackTestInterruptionStartUseCase.invoke(reason)
    }

    private fun sendInterruptionFinishAnalytics(reason: Reason) {
        trackTestInterruptionFinishUseCase.invoke(reason)
    }

    private fun sendInterruptionDisableAnalytics(reason: Reason) {
        trackTestInterruptionDisableUseCase.invoke(reason)
    }

    /**
     * The positive action runs onPositive; the other action finishes the hosting activity.
     */
    protected fun showHteFailureDialog(onPositive: () -> Unit) {
        makeConfirmationDialog(
            context,
            R.string.mimi_interruption_absolute_volume_failed_title,
            R.string.mimi_interruption_absolute_volume_failed_description,
            R.string.mimi_interruption_absolute_volume_failed_action_confirmation,
            R.string.mimi_interruption_absolute_volume_failed_exit,
            { onPositive() },
            { context.finish() },
            null
        ).show()
    }
}
