/*
 * Runs a setup screen where the user turns a demo tone and a background noise on and off
 * independently, and the hearing test engine plays whatever mix is chosen. The current mix is one
 * of four play states in a finite state machine, plus an INTERRUPTION state. Each button click
 * works out the next state and asks the machine to move there. The transition listener then sets
 * the engine's interaction mode and redraws the buttons. onCreate must run before the other
 * callbacks because it binds the content section, sets up the engine and registers the
 * transitions; resume, pause and destroy then start, stop and shut down the engine.
 */
package io.mimi.sdk.testflow.steps.explanation

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import io.mimi.hte.EarSideType
import io.mimi.hte.TestInteractionMode
import io.mimi.hte.TestScriptType
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.flowfactory.MutableInterruptionData
import io.mimi.sdk.testflow.flowfactory.TestFlowData
import io.mimi.sdk.testflow.hte.HearingTestEngine
import io.mimi.sdk.testflow.shared.BottomDialogManager
import io.mimi.sdk.testflow.shared.FiniteStateMachine
import io.mimi.sdk.testflow.shared.InterruptionDialogManager
import io.mimi.sdk.testflow.shared.InterruptionManager
import io.mimi.sdk.testflow.shared.StateMachineInterruptionListener
import io.mimi.sdk.testflow.shared.Transition
import io.mimi.sdk.testflow.steps.BaseSimpleStep
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupFamiliarityAppearUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupFamiliarityFailureUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupFamiliarityNoiseSetUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestSetupFamiliarityToneSetUseCase
import io.mimi.sdk.ux.flow.SimpleStepData
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.Section

import kotlin.reflect.KClass

import kotlinx.coroutines.launch

/**
 * The step's texts come from string resources through the companion's buildStepData. It has to be
 * a companion function because it runs as a superclass constructor argument, before this instance
 * exists.
 */
internal class TestExplanationStep(
    ctx: Context,
    private val hearingTestEngine: HearingTestEngine,
    private val testFlowData: TestFlowData,
    private val trackTestSetupFamiliarityAppearUseCase: TrackTestSetupFamiliarityAppearUseCase,
    private val trackTestSetupFamiliarityToneSetUseCase: TrackTestSetupFamiliarityToneSetUseCase,
    private val trackTestSetupFamiliarityNoiseSetUseCase: TrackTestSetupFamiliarityNoiseSetUseCase,
    private val trackTestSetupFamiliarityFailureUseCase: TrackTestSetupFamiliarityFailureUseCase,
    private val trackTestInterruptionStartUseCase: TrackTestInterruptionStartUseCase,
    private val trackTestInterruptionFinishUseCase: TrackTestInterruptionFinishUseCase,
) : BaseSimpleStep(data = buildStepData(ctx)) {

    private val log: Log by Log

    override val contentSectionCls: KClass<TestExplanationContentSection> =
        TestExplanationContentSection::class

    /**
     * The machine starts silent, and onDestroy resets it so a re-created step also starts in
     * PLAY_NONE.
     */
    private val stateMachine = FiniteStateMachine(TestExplanationStepState.PLAY_NONE)
    /**
     * Set in onCreate; updateViewsForState and the click handlers read it, so they must not run
     * earlier.
     */
    private lateinit var contentSection: TestExplanationContentSection
    private lateinit var interruptionDialogManager: InterruptionDialogManager

    /**
     * Built on first access, which happens in onFragmentCreated. It receives the machine and
     * INTERRUPTION as its interruption state, which is why every play state registers a transition
     * to INTERRUPTION.
     */
    private val interruptionListener by lazy {
        StateMachineInterruptionListener(
            interruptionState = TestExplanationStepState.INTERRUPTION,
            stateMachine = stateMachine,
        )
    }

    /**
     * The allowed moves are: PLAY_NONE to either single sound, either single sound to PLAY_BOTH,
     * and any play state to INTERRUPTION.
     */
    private fun registerStateTransitions() {
        arrayOf(
            Transition.Spec(
                TestExplanationStepState.PLAY_NONE,
                TestExplanationStepState.PLAY_TONE,
                true,
            ),
            Transition.Spec(
                TestExplanationStepState.PLAY_NONE,
                TestExplanationStepState.PLAY_NOISE,
                true,
            ),
            Transition.Spec(
                TestExplanationStepState.PLAY_TONE,
                TestExplanationStepState.PLAY_BOTH,
                true,
            ),
            Transition.Spec(
                TestExplanationStepState.PLAY_NOISE,
                TestExplanationStepState.PLAY_BOTH,
                true,
            ),
            Transition.Spec(
                TestExplanationStepState.PLAY_NONE,
                TestExplanationStepState.INTERRUPTION,
                true,
            ),
            Transition.Spec(
                TestExplanationStepState.PLAY_TONE,
                TestExplanationStepState.INTERRUPTION,
                true,
            ),
            Transition.Spec(
                TestExplanationStepState.PLAY_NOISE,
                TestExplanationStepState.INTERRUPTION,
                true,
            ),
            Transition.Spec(
                TestExplanationStepState.PLAY_BOTH,
                TestExplanationStepState.INTERRUPTION,
                true,
            ),
        ).forEach(stateMachine::registerTransition)
    }

    override fun onCreate(
        activity: Activity,
        header: Section?,
        content: Section?,
        footer: Section?,
    ) {
        super.onCreate(activity, header, content, footer)

        // The cast matches contentSectionCls above; any other section type makes it throw.
        contentSection = content as TestExplanationContentSection
        contentSection.initializeBinding()

        // The engine is configured for the tone-noise adjustment script on both ears before any
        // start call in onResume.
        hearingTestEngine.initOrThrow(
            context = activity,
            testScriptType = TestScriptType.TONE_NOISE_ADJUST,
            earSideType = EarSideType.BOTH,
        )
        // Silent mode matches the initial PLAY_NONE state. No listener is attached yet, so nothing
        // else would push this first mode to the engine.
        hearingTestEngine.setInteractionMode(ToneNoiseAdjustmentInteractionMode.NONE)

        registerStateTransitions()
        // The listener is the only path from a state change to the engine and the view, so it is
        // attached after the transitions exist and before the click callbacks.
        stateMachine.listener = ::onTransition
        registerViewCallbacks()
    }

    override fun onFragmentCreated(fragment: Fragment) {
        super.onFragmentCreated(fragment)

        val bottomDialogManager =
            BottomDialogManager(fragment.requireActivity())
        // Interruptions are raised for phone volume and connectivity but not for loudness, and the
        // target volume comes from the flow data.
        val interruptionConfig = InterruptionManager.Config(
            enablePhoneVolume = true,
            enableConnectivity = true,
            enableLoudness = false,
            desiredPhoneVolume = testFlowData.desiredPhoneVolume,
        )
        interruptionDialogManager = InterruptionDialogManager(
            fragment,
            bottomDialogManager,
            null,
            interruptionConfig,
            MutableInterruptionData(),
            interruptionListener,
            trackTestInterruptionStartUseCase,
            trackTestInterruptionFinishUseCase,
        )
    }

    override fun onResume() {
        super.onResume()

        // The appear event fires on every resume, not just the first.
        trackTestSetupFamiliarityAppearUseCase.invoke()

        // Redraws the buttons from the state kept across a pause. For example, PLAY_BOTH shows
        // both sounds as playing again.
        updateViewsForState(stateMachine.currentState())

        // Start runs in a coroutine. A failed result (null from getOrNull) and a false result are
        // both treated as failure, because the check is `it != true`.
        launch {
            hearingTestEngine.start().getOrNull().let {
                if (it != true) {
                    log.w("Failed to start HTE")
                    trackTestSetupFamiliarityFailureUseCase.invoke()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // A failed stop is only logged, and pausing continues. The machine keeps its state.
        hearingTestEngine.stop().run {
            if (isFailure) {
                log.w("Failed to stop HTE - e: ${exceptionOrNull()}")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The engine is shut down first, and then the machine returns to PLAY_NONE for the next
        // creation.
        hearingTestEngine.shutdown()
        stateMachine.reset()
    }

    private fun updateViewsForState(
        state: TestExplanationStepState,
    ) {
        contentSection.updateView(
            playingNoise = noiseIsPlaying(state),
            playingTone = toneIsPlaying(state),
        )
    }

    private fun registerViewCallbacks() {
        contentSection.setOnPlayNoiseClickedListener { playNoiseBtnClicked() }
        contentSection.setOnPlayToneClickedListener { playToneBtnClicked() }
    }

    // Toggles the noise while keeping the current tone state.
    private fun playNoiseBtnClicked() {
        val currentState = stateMachine.currentState()
        // Worked example: in PLAY_TONE, a noise click gives PLAY_BOTH; in PLAY_BOTH it gives
        // PLAY_TONE.
        val newState = when {
            noiseIsPlaying(currentState) && toneIsPlaying(currentState) ->
                TestExplanationStepState.PLAY_TONE

            noiseIsPlaying(currentState) ->
                TestExplanationStepState.PLAY_NONE

            toneIsPlaying(currentState) ->
                TestExplanationStepState.PLAY_BOTH

            else ->
                TestExplanationStepState.PLAY_NOISE
        }
        stateMachine.transitionToState(newState)
        // Reports whether noise is on after the click, based on the requested state.
        trackTestSetupFamiliarityNoiseSetUseCase.invoke(noiseIsPlaying(newState))
    }

    // Toggles the tone while keeping the current noise state.
    private fun playToneBtnClicked() {
        val currentState = stateMachine.currentState()
        // Worked example: in PLAY_NOISE, a tone click gives PLAY_BOTH; in PLAY_NONE it gives
        // PLAY_TONE.
        val newState = when {
            toneIsPlaying(currentState) && noiseIsPlaying(currentState) ->
                TestExplanationStepState.PLAY_NOISE

            toneIsPlaying(currentState) ->
                TestExplanationStepState.PLAY_NONE

            noiseIsPlaying(currentState) ->
                TestExplanationStepState.PLAY_BOTH

            else ->
                TestExplanationStepState.PLAY_TONE
        }
        stateMachine.transitionToState(newState)
        // Reports whether the tone is on after the click.
        trackTestSetupFamiliarityToneSetUseCase.invoke(toneIsPlaying(newState))
    }

    /**
     * INTERRUPTION counts as neither sound playing, so a click in that state targets a single
     * sound.
     */
    private fun toneIsPlaying(state: TestExplanationStepState) =
        state in arrayOf(TestExplanationStepState.PLAY_TONE, TestExplanationStepState.PLAY_BOTH)

    private fun noiseIsPlaying(state: TestExplanationStepState) =
        state in arrayOf(TestExplanationStepState.PLAY_NOISE, TestExplanationStepState.PLAY_BOTH)

    private fun onTransition(transition: Transition<TestExplanationStepState>) {
        // The engine mode and the view both follow the target state. INTERRUPTION maps to NONE, so
        // the engine goes silent.
        hearingTestEngine.setInteractionMode(getInteractionMode(transition.to))
        updateViewsForState(transition.to)
    }

    private fun getInteractionMode(state: TestExplanationStepState): ToneNoiseAdjustmentInteractionMode =
        when (state) {
            TestExplanationStepState.PLAY_TONE -> ToneNoiseAdjustmentInteractionMode.TONE
            TestExplanationStepState.PLAY_NOISE -> ToneNoiseAdjustmentInteractionMode.NOISE
            TestExplanationStepState.PLAY_BOTH -> ToneNoiseAdjustmentInteractionMode.BOTH
            else -> ToneNoiseAdjustmentInteractionMode.NONE
        }

    /**
     * INTERRUPTION is entered only through the interruption listener; the click handlers never
     * choose it.
     */
    enum class TestExplanationStepState {
        PLAY_NONE,
        PLAY_TONE,
        PLAY_NOISE,
        PLAY_BOTH,
        INTERRUPTION,
    }

    /**
     * rawValue hands the engine the integer code of each mode, 0 through 3.
     */
    private enum class ToneNoiseAdjustmentInteractionMode(val value: Int) : TestInteractionMode {
        NONE(0),
        TONE(1),
        NOISE(2),
        BOTH(3),
        ;

        override fun rawValue(): Int = value
    }

    companion object {
        private fun buildStepData(ctx: Context) =
            BaseSimpleStepData(
                data = SimpleStepData(
                    toolbarData = ToolbarData(
                        title = ctx.getString(R.string.mimi_flow_setup_title),
                        isUpButtonVisible = true,
                    ),
                    headerText = ctx.getString(R.string.mimi_flow_noise_explainer_mt_header),
                    footerText = ctx.getString(R.string.mimi_flow_setup_action_done),
                ),
                subtitle = ctx.getString(R.string.mimi_flow_noise_explainer_mt_message),
            )
    }
}
