/*
 * Runs the setup step where the user sets the phone's media volume before a hearing test, in two
 * modes: MT, where the user presses play and raises the volume above zero while the engine plays
 * the volume-adjust script, and PTT, where the seek bar must land exactly on the half-of-max mark.
 * A FiniteStateMachine of VolumeStepState drives the step: lifecycle callbacks, button taps,
 * delays and the troubleshoot dialog request transitions, and onTransition redraws the views and
 * starts, stops or resets sound. onResume relies on contentSection from onCreate and
 * bottomDialogManager from onFragmentCreated. A TimeSegmentMeasurer tracks how much of the 3.5 s
 * ramp has played, which decides when Next leaves its in-progress state and when the help button
 * appears.
 */
package io.mimi.sdk.testflow.steps.volumeadjustment

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import io.mimi.hte.EarSideType
import io.mimi.hte.TestScriptType
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.flowfactory.MutableInterruptionData
import io.mimi.sdk.testflow.flowfactory.TestFlowData
import io.mimi.sdk.testflow.hte.HearingTestEngine
import io.mimi.sdk.testflow.shared.BottomDialogManager
import io.mimi.sdk.testflow.shared.FiniteStateMachine
import io.mimi.sdk.testflow.shared.InterruptionDialogManager
import io.mimi.sdk.testflow.shared.InterruptionManager
import io.mimi.sdk.testflow.shared.StateMachineInterruptionListener
import io.mimi.sdk.testflow.shared.Transition
import io.mimi.sdk.testflow.shared.VolumeAdjustmentSeekBar
import io.mimi.sdk.testflow.shared.volume.MediaVolumeProvider
import io.mimi.sdk.testflow.steps.BaseSimpleStep
import io.mimi.sdk.testflow.steps.analytics.TrackSetupVolumeAdjustAppearUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackSetupVolumeAdjustSetUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackSetupVolumeAdjustStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackSetupVolumeAdjustTroubleshootUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionStartUseCase
import io.mimi.sdk.testflow.util.SeekBarProgressListener
import io.mimi.sdk.ux.flow.ButtonFooterSection
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.view.Section
import io.mimi.sdk.ux.flow.view.TriState
import io.mimi.sdk.ux.util.colorForAttribute
import io.mimi.sdk.ux.util.extension.setAlphaForEnabledState
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.ux.flow.SimpleStepData
import io.mimi.sdk.ux.flow.ToolbarData

/**
 * ctx is public and also feeds getBaseSimpleStepData for the base step's texts.
 * mediaVolumeProvider is read only at construction for maxVolume and the fifty-percent mark, which
 * are then kept as fixed values.
 */
internal class SetUpVolumeAdjustmentStep(
    val ctx: Context,
    private val testType: TestType,
    private val hearingTestEngine: HearingTestEngine,
    mediaVolumeProvider: MediaVolumeProvider,
    private val testFlowData: TestFlowData,
    private val trackSetupVolumeAdjustAppearUseCase: TrackSetupVolumeAdjustAppearUseCase,
    private val trackSetupVolumeAdjustStartUseCase: TrackSetupVolumeAdjustStartUseCase,
    private val trackSetupVolumeAdjustTroubleshootUseCase: TrackSetupVolumeAdjustTroubleshootUseCase,
    private val trackTestSetupVolumeAdjustSetUseCase: TrackSetupVolumeAdjustSetUseCase,
    private val trackTestInterruptionStartUseCase: TrackTestInterruptionStartUseCase,
    private val trackTestInterruptionFinishUseCase: TrackTestInterruptionFinishUseCase
) : BaseSimpleStep(
    data = getBaseSimpleStepData(ctx, testType)
) {

    private val log by Log

    override val contentSectionCls: KClass<VolumeAdjustmentContentSection> = VolumeAdjustmentContentSection::class

    /**
     * Starts in INITIAL; the transitions it accepts are set up in registerStateTransitions, and
     * onTransition reacts to each one.
     */
    private val stateMachine: FiniteStateMachine<VolumeStepState> =
        FiniteStateMachine(VolumeStepState.INITIAL)

    /**
     * Lazy, so it is built on first use in onFragmentCreated; it is given INTERRUPTION and this
     * step's state machine.
     */
    private val interruptionListener by lazy {
        StateMachineInterruptionListener(
            VolumeStepState.INTERRUPTION,
            stateMachine
        )
    }

    private val isPTT = testType == TestType.PTT
    private val maxVolume = mediaVolumeProvider.maxVolume
    /**
     * Target volume for PTT: the PTT seek bar must equal it exactly to count as valid, and the PTT
     * action button moves the seek bar to it.
     */
    private val fiftyPercentVolume = mediaVolumeProvider.fiftyPercentOfMaxVolume()

    private lateinit var volumeRampUpTimeMeasurer: TimeSegmentMeasurer
    private lateinit var contentSection: VolumeAdjustmentContentSection
    private lateinit var footerSection: ButtonFooterSection
    private lateinit var bottomDialogManager: BottomDialogManager
    private var interruptionDialogManager: InterruptionDialogManager? = null

    /**
     * Kept so onDestroy can cancel them; enableNextButtonJob also tells isRampingInProgress
     * whether a delayed Next update is still waiting.
     */
    private var delayHelpButtonJob: Job? = null
    private var enableNextButtonJob: Job? = null

    /**
     * The main path runs INITIAL to PLAYING_SOUND to SHOW_HELP_BUTTON to the troubleshoot dialog
     * and back to INITIAL.
     */
    private fun registerStateTransitions() {
        with(stateMachine) {
            registerTransition(Transition.Spec(VolumeStepState.INITIAL, VolumeStepState.PLAYING_SOUND))
            registerTransition(Transition.Spec(VolumeStepState.PLAYING_SOUND, VolumeStepState.SHOW_HELP_BUTTON, true))
            registerTransition(Transition.Spec(VolumeStepState.SHOW_HELP_BUTTON, VolumeStepState.VOLUME_TROUBLESHOOT_DIALOG))
            registerTransition(Transition.Spec(VolumeStepState.VOLUME_TROUBLESHOOT_DIALOG, VolumeStepState.INITIAL))

            // Every other state may move to the interruption state
            registerTransition(Transition.Spec(VolumeStepState.INITIAL, VolumeStepState.INTERRUPTION, true))
            registerTransition(Transition.Spec(VolumeStepState.PLAYING_SOUND, VolumeStepState.INTERRUPTION, true))
            registerTransition(Transition.Spec(VolumeStepState.SHOW_HELP_BUTTON, VolumeStepState.INTERRUPTION, true))
            registerTransition(Transition.Spec(VolumeStepState.VOLUME_TROUBLESHOOT_DIALOG, VolumeStepState.INTERRUPTION, true))
        }
    }

    /**
     * Runs for every transition the machine accepts: it first rebuilds the views for the target
     * state, then performs that state's side effects. PTT tracks the start event in onResume
     * instead, hence the !isPTT guard.
     */
    private fun onTransition(transition: Transition<VolumeStepState>) {
        updateViewsForState(transition.to)
        when (transition.to) {
            VolumeStepState.PLAYING_SOUND -> {
                playSound()
                showHelpButtonAfterDelay()
                if (!isPTT) {
                    trackSetupVolumeAdjustStartUseCase()
                }
            }

            VolumeStepState.SHOW_HELP_BUTTON -> {
                // When SHOW_HELP_BUTTON is entered from INTERRUPTION, the step requests
                // PLAYING_SOUND instead of staying on the help state.
                if (transition.from == VolumeStepState.INTERRUPTION) {
                    stateMachine.transitionToState(VolumeStepState.PLAYING_SOUND)
                }
            }

            // Resetting rather than stopping clears the engine and the ramp measurer, so the next
            // play after the dialog ramps for the full 3.5 s again.
            VolumeStepState.VOLUME_TROUBLESHOOT_DIALOG -> {
                resetSound()
                showVolumeTroubleShootDialog()
            }

            // Stopping pauses the ramp measurer, which keeps the time already played for when
            // playback resumes.
            VolumeStepState.INTERRUPTION -> {
                stopSound()
            }
            else -> {}
        }
    }

    /**
     * The casts throw ClassCastException unless the base step supplies a
     * VolumeAdjustmentContentSection and a ButtonFooterSection. The engine is initialised for the
     * volume-adjust script on both ears before any transition can call start. Transitions are
     * registered before the listener is attached, and the listener is attached before any
     * transition is requested.
     */
    override fun onCreate(activity: Activity, header: Section?, content: Section?, footer: Section?) {
        super.onCreate(activity, header, content, footer)
        contentSection = content as VolumeAdjustmentContentSection
        footerSection = footer as ButtonFooterSection
        hearingTestEngine.initOrThrow(activity, TestScriptType.VOLUME_ADJUST, EarSideType.BOTH)
        registerStateTransitions()
        stateMachine.listener = ::onTransition
        // The INITIAL state is drawn before the measurer is assigned; this works because INITIAL
        // never ramps the Next button, so nothing reads the measurer yet. This first pass also
        // fills testFlowData.desiredPhoneVolume through isVolumeValid.
        updateViewsForState(stateMachine.currentState())
        volumeRampUpTimeMeasurer =
            TimeSegmentMeasurer(MILLISECONDS_VOLUME_RAMP_UP_TIME, SystemTimeProvider())
        setupViews()
    }

    override fun onFragmentCreated(fragment: Fragment) {
        super.onFragmentCreated(fragment)
        // Both managers need the fragment's activity, so they are created here rather than in
        // onCreate; onResume reads bottomDialogManager, so this must run before it.
        bottomDialogManager = BottomDialogManager(fragment.requireActivity())
        interruptionDialogManager = InterruptionDialogManager(
            fragment = fragment,
            bottomDialogManager = bottomDialogManager,
            interruptionConfiguration = InterruptionManager.Config(enableConnectivity = true),
            notificationReceiver = null,
            interruptionData = MutableInterruptionData(),
            listener = interruptionListener,
            trackTestInterruptionStartUseCase = trackTestInterruptionStartUseCase,
            trackTestInterruptionFinishUseCase = trackTestInterruptionFinishUseCase
        )
    }

    /**
     * requireNotNull throws if desiredPhoneVolume was never set. Every view update writes it
     * through isVolumeValid, so when Next is tapped it holds the last seek bar value that was
     * checked.
     */
    private fun setupViews() {
        footerSection.onClick {
            flowCoordinator.jumpTo(FlowLocation.Next)
            trackTestSetupVolumeAdjustSetUseCase(requireNotNull(testFlowData.desiredPhoneVolume))
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the action button on every resume, whatever state the views were last drawn
        // for.
        contentSection.enableVolumeAdjustActionButton()
        // PTT never plays automatically. MT resumes playback only when the state is past INITIAL,
        // is not the troubleshoot dialog, and no bottom dialog is showing.
        if (isAllowedToPlaySound()) {
            stateMachine.transitionToState(VolumeStepState.PLAYING_SOUND)
        }
        trackSetupVolumeAdjustAppearUseCase()
        if (isPTT) {
            trackSetupVolumeAdjustStartUseCase()
        }
    }

    private fun isAllowedToPlaySound(): Boolean {
        return !isPTT &&
                listOf(VolumeStepState.VOLUME_TROUBLESHOOT_DIALOG, VolumeStepState.INITIAL).contains(
                    stateMachine.currentState()
                ).not() && bottomDialogManager.hasDialogOpen().not()
    }

    /**
     * INTERRUPTION is registered from each of the four main states, and entering it stops the
     * engine and pauses the ramp measurer.
     */
    override fun onPause() {
        super.onPause()
        stateMachine.transitionToState(VolumeStepState.INTERRUPTION)
    }

    /**
     * Shuts down the engine, cancels both pending jobs and resets the state machine. Resetting the
     * measurer means a later run ramps for the full 3.5 s.
     */
    override fun onDestroy() {
        super.onDestroy()
        hearingTestEngine.shutdown()
        volumeRampUpTimeMeasurer.reset()
        delayHelpButtonJob?.cancel()
        enableNextButtonJob?.cancel()
        stateMachine.reset()
    }

    /**
     * When allowSkippingVolumeAdjustmentRamp is set this is always 0, so the Next ramp and the
     * help button delay end at once.
     */
    private fun remainingVolumeRampUpTimeMs() = if (allowSkippingVolumeAdjustmentRamp) {
        0L
    } else {
        volumeRampUpTimeMeasurer.remaining()
    }

    /**
     * The MT play button and the PTT set-volume button are both enabled only in INITIAL.
     */
    private fun isPlayButtonEnabled(state: VolumeStepState) = state == VolumeStepState.INITIAL

    private fun isSetVolumeButtonEnabled(state: VolumeStepState) = state == VolumeStepState.INITIAL

    private fun isHelpButtonVisible(state: VolumeStepState) =
        state == VolumeStepState.SHOW_HELP_BUTTON

    /**
     * PTT lets the user drag from the start; MT locks the seek bar until it leaves INITIAL.
     */
    private fun isSeekBarEnabled(state: VolumeStepState) = when {
        isPTT -> true
        else -> state != VolumeStepState.INITIAL
    }

    /**
     * This check has a side effect: each call stores the volume in
     * testFlowData.desiredPhoneVolume, so the value Next reports is the last one validated. PTT
     * needs an exact match, e.g. with fiftyPercentVolume 7 only progress 7 passes and 6 or 8 fail;
     * MT accepts any volume above 0.
     */
    private fun isVolumeValid(currentVolume: Int): Boolean {
        testFlowData.desiredPhoneVolume = currentVolume
        return when {
            isPTT -> currentVolume == fiftyPercentVolume
            else -> currentVolume > 0
        }
    }

    /**
     * isVolumeValid runs first on every path, so desiredPhoneVolume is updated even when the state
     * keeps Next disabled. MT also needs sound playing or the help button shown, so in INITIAL
     * Next stays disabled even at a valid volume.
     */
    private fun shouldEnableNextButton(state: VolumeStepState, volume: Int): Boolean {
        val valid = isVolumeValid(volume)
        return when (testType) {
            TestType.MT -> {
                (state == VolumeStepState.PLAYING_SOUND ||
                        state == VolumeStepState.SHOW_HELP_BUTTON) && valid
            }

            else -> valid
        }
    }

    /**
     * The seek bar listener uses this to leave Next in its in-progress state while a ramp is still
     * waiting.
     */
    private fun isRampingInProgress() = enableNextButtonJob?.isActive ?: false

    /**
     * Only entering PLAYING_SOUND in MT puts Next in progress for the rest of the ramp.
     */
    private fun shouldRampEnteringState(state: VolumeStepState) =
        testType == TestType.MT && state == VolumeStepState.PLAYING_SOUND

    /**
     * Rebuilds the content section on every call: the binding is bound again, the tap callbacks
     * are reinstalled, and the seek bar drawable, colours, listener and Next state are all set
     * again. MT's action button plays the sound. PTT's button sets the volume and passes
     * fiftyPercentVolume as the seek bar value. Other test types leave the views untouched.
     */
    private fun updateViewsForState(state: VolumeStepState) {
        when (testType) {
            TestType.MT -> {
                val isPlayButtonEnabled = isPlayButtonEnabled(state)
                val showHelpButton = isHelpButtonVisible(state)
                SetupVolumeAdjustmentData(
                    isVolumeAdjustActionButtonEnabled = isPlayButtonEnabled,
                    volumeAdjustButtonText = ctx.getString(R.string.mimi_flow_setup_volumeadjustment_action_play),
                    isHelpButtonVisible = showHelpButton
                ).also { volumeAdjustmentData ->
                    contentSection.initializeViews(
                        stepViewItemData = volumeAdjustmentData,
                        showVolumeTroubleShootingDialogClicked = ::showVolumeTroubleShootingDialogClicked,
                        volumeAdjustActionButtonClicked = ::playSoundButtonClicked,
                        testType = testType
                    )
                }
                val isSeekBarEnabled = isSeekBarEnabled(state)
                setupSeekBar(state, isSeekBarEnabled)
            }

            TestType.PTT -> {
                val isSetVolumeButtonEnabled = isSetVolumeButtonEnabled(state)
                SetupVolumeAdjustmentData(
                    isVolumeAdjustActionButtonEnabled = isSetVolumeButtonEnabled,
                    volumeAdjustButtonText = ctx.getString(
                        R.string.mimi_flow_setup_volume_adjustment_button_label
                    ),
                    isHelpButtonVisible = false,
                    volumeSeekbarValue = fiftyPercentVolume
                ).also { volumeAdjustmentData ->
                    contentSection.initializeViews(
                        stepViewItemData = volumeAdjustmentData,
                        showVolumeTroubleShootingDialogClicked = ::showVolumeTroubleShootingDialogClicked,
                        volumeAdjustActionButtonClicked = ::setVolumeButtonClicked,
                        testType = testType
                    )
                }
                val isSeekBarEnabled = isSeekBarEnabled(state)
                setupSeekBar(state, isSeekBarEnabled)
            }

            else -> {}
        }
    }

    private fun showVolumeTroubleShootingDialogClicked() {
        stateMachine.transitionToState(VolumeStepState.VOLUME_TROUBLESHOOT_DIALOG)
    }

    private fun playSoundButtonClicked() {
        stateMachine.transitionToState(VolumeStepState.PLAYING_SOUND)
    }

    private fun setVolumeButtonClicked() {
        stateMachine.transitionToState(VolumeStepState.VOLUME_SET_50_PERCENT)
    }

    private fun helpButtonDelayMs() = remainingVolumeRampUpTimeMs()

    /**
     * The delay is read inside the coroutine, so it is the ramp time still left when it starts,
     * e.g. 3500 ms on first play, or 1500 ms after 2000 ms were played before a pause. The state
     * check drops the request if an interruption or dialog came first.
     */
    private fun showHelpButtonAfterDelay() {
        delayHelpButtonJob = launch {
            delay(helpButtonDelayMs())
            if (stateMachine.currentState() == VolumeStepState.PLAYING_SOUND) {
                stateMachine.transitionToState(VolumeStepState.SHOW_HELP_BUTTON)
            }
        }
    }

    /**
     * Starting the measurer does nothing if it is already running or has expired, so repeated
     * plays do not restart the ramp.
     */
    private fun playSound() = launch {
        hearingTestEngine.start()
        volumeRampUpTimeMeasurer.start()
    }

    private fun stopSound() {
        enableNextButtonJob?.cancel()
        volumeRampUpTimeMeasurer.pause()
        // A failed stop is only logged and does not abort the interruption handling.
        hearingTestEngine.stop().onFailure {
            log.w("Failed to stop HTE - e: $it")
        }
    }

    private fun resetSound() {
        hearingTestEngine.reset()
        enableNextButtonJob?.cancel()
        volumeRampUpTimeMeasurer.reset()
    }

    private fun showVolumeTroubleShootDialog() {
        // Closing the troubleshoot dialog sends the machine back to INITIAL, where the user has to
        // press play again.
        bottomDialogManager.showVolumeTroubleshootDialog {
            stateMachine.transitionToState(VolumeStepState.INITIAL)
        }
        trackSetupVolumeAdjustTroubleshootUseCase()
    }

    /**
     * The drawable is replaced before setProgressBarColor, which casts progressDrawable to
     * VolumeAdjustmentSeekBarDrawable. The first Next update here may ramp. The listener installed
     * below keeps the state from this call and never ramps. It also leaves Next alone while a ramp
     * is waiting, so dragging cannot cut the ramp short.
     */
    private fun setupSeekBar(state: VolumeStepState, isSeekBarEnabled: Boolean) {
        val volumeSeekBar = contentSection.binding.volumeSeekbar
        volumeSeekBar.isEnabled = isSeekBarEnabled
        setVolumeAdjustmentSeekBarDrawable(volumeSeekBar)
        setProgressBarColor(
            volumeSeekBar,
            isVolumeValid(volumeSeekBar.progress),
            volumeSeekBar.isEnabled
        )
        volumeSeekBar.changeThumbColor(isVolumeValid(volumeSeekBar.progress))
        showButtonOrTextOnProgress(volumeSeekBar.progress)
        setEnableNextButton(shouldEnableNextButton(state, volumeSeekBar.progress), shouldRampEnteringState(state))
        volumeSeekBar.setOnSeekBarChangeListener(SeekBarProgressListener { progress, _ ->
            if (isRampingInProgress().not()) setEnableNextButton(shouldEnableNextButton(state, progress), false)
            setProgressBarColor(volumeSeekBar, isVolumeValid(progress), volumeSeekBar.isEnabled)
            volumeSeekBar.changeThumbColor(isVolumeValid(progress))
            showButtonOrTextOnProgress(progress)
        })
    }

    private fun showButtonOrTextOnProgress(progress: Int) {
        if (testType == TestType.PTT) {
            when {
                // This one-value range matches only progress equal to fiftyPercentVolume. At the
                // target the feedback replaces the button; at any other value the button comes
                // back.
                progress in fiftyPercentVolume..fiftyPercentVolume -> {
                    contentSection.showVolumeAdjustFeedback()
                }
                else -> {
                    contentSection.showVolumeAdjustButton()
                }
            }
        }
    }

    private fun setVolumeAdjustmentSeekBarDrawable(seekBar: VolumeAdjustmentSeekBar) {
        // PTT marks the target with a circle placed at fiftyPercentVolume / maxVolume along the
        // track, e.g. 7 / 15 ≈ 0.47, with a radius from resources; MT draws no marker, so position
        // and radius are both 0.
        val pair = when {
            isPTT -> {
                log.d("maxVolume $maxVolume")
                log.d("fiftyPercentVolume $fiftyPercentVolume")
                log.d("fiftyPercentVolume float ${fiftyPercentVolume.toFloat()}")
                fiftyPercentVolume.toFloat() / maxVolume to seekBar.context.resources.getDimension(
                    R.dimen.mimi_original_position_circle_size
                )
            }
            else -> 0f to 0f
        }
        // The marker uses the primary tint at alpha 128, about half opacity.
        VolumeAdjustmentSeekBarDrawable(
            foregroundColor = seekBar.context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiSecondaryTintColorNormal
            ),
            backgroundColor = seekBar.context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiTertiaryTintColorNormal
            ),
            gapWidth = seekBar.context.resources.getDimension(R.dimen.mimi_dash_thickness),
            seekBarHeight = seekBar.context.resources.getDimension(R.dimen.mimi_seekbar_height),
            thumbHeight = seekBar.context.resources.getDimension(
                io.mimi.sdk.ux.R.dimen.mimi_seekbar_thumb_size
            ),
            originalCirclePosition = pair.first,
            originalPositionCircleColor = ColorUtils.setAlphaComponent(
                seekBar.context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiPrimaryTintColorNormal
                ),
                128
            ),
            originalPositionCircleRadius = pair.second
        ).also { volumeAdjustmentSeekBarDrawable ->
            seekBar.progressDrawable = volumeAdjustmentSeekBarDrawable
        }
    }

    private fun setProgressBarColor(
        seekBar: VolumeAdjustmentSeekBar,
        isVolumeValid: Boolean,
        isEnabled: Boolean
    ) {
        // Enabled and disabled both use the same secondary tint, so only an enabled bar at an
        // invalid volume changes colour, to the error colour.
        var progressDrawableColor =
            seekBar.context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiSecondaryTintColorNormal)
        val disabledProgressDrawableColor =
            seekBar.context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiSecondaryTintColorNormal)
        val invalidVolumeDrawableColor =
            seekBar.context.colorForAttribute(io.mimi.sdk.ux.R.attr.mimiErrorColor)
        progressDrawableColor = if (isEnabled.not()) {
            disabledProgressDrawableColor
        } else if (isVolumeValid.not()) {
            invalidVolumeDrawableColor
        } else {
            progressDrawableColor
        }
        (seekBar.progressDrawable as VolumeAdjustmentSeekBarDrawable).setProgressColor(
            progressDrawableColor
        )
        // Sets isEnabled again and updates alpha to match the enabled state.
        applyEnabledState(seekBar, isEnabled)
    }

    private fun applyEnabledState(view: View, isEnabled: Boolean) {
        view.isEnabled = isEnabled
        view.setAlphaForEnabledState()
    }

    /**
     * Cancelling first means only the newest request can set Next. With a ramp, Next shows in
     * progress until the remaining ramp time has passed, then takes its state, and the measurer is
     * expired. After that, later ramps and help delays read 0 and end at once.
     */
    private fun setEnableNextButton(enable: Boolean, performRamp: Boolean) {
        enableNextButtonJob?.cancel()
        if (performRamp) {
            footerSection.setButtonState(TriState.InProgress)
            enableNextButtonJob = launch {
                setEnableButtonAfterDelay(enable)
                volumeRampUpTimeMeasurer.expire()
            }
        } else {
            footerSection.setButtonState(TriState.from(enable))
        }
    }

    private suspend fun setEnableButtonAfterDelay(enable: Boolean) {
        delay(remainingVolumeRampUpTimeMs())
        footerSection.setButtonState(TriState.from(enable))
    }

    private enum class VolumeStepState {
        INITIAL,
        PLAYING_SOUND,
        SHOW_HELP_BUTTON,
        VOLUME_TROUBLESHOOT_DIALOG,
        INTERRUPTION,
        VOLUME_SET_50_PERCENT
    }

    companion object {
        /**
         * Total milliseconds of played sound, summed over pauses, before MT's Next can leave its
         * in-progress state and the help button appears.
         */
        private const val MILLISECONDS_VOLUME_RAMP_UP_TIME = 3500L

        /**
         * Writable from elsewhere in the module; when true, the ramp time is treated as already
         * used up.
         */
        internal var allowSkippingVolumeAdjustmentRamp = false
    }
}

/**
 * Builds the base step's texts. PTT gets the PTT header and an empty subtitle, and other types get
 * the MT header and the description. The title, up button and Next label are the same for all.
 */
internal fun getBaseSimpleStepData(
    ctx: Context,
    testType: TestType,
): BaseSimpleStepData {

    val isPTT = testType == TestType.PTT

    val description =
        if (isPTT) "" else ctx.getString(R.string.mimi_flow_setup_volumeadjustment_description)

    val simpleStepData = SimpleStepData(
        toolbarData = ToolbarData(
            title = ctx.getString(R.string.mimi_flow_setup_title),
            isUpButtonVisible = true,
        ),
        headerText = ctx.getString(
            if (isPTT) R.string.mimi_flow_setup_volumeadjustment_ptt_header else R.string.mimi_flow_setup_volumeadjustment_mt_header
        ),
        footerText = ctx.getString(R.string.mimi_generic_action_next),
    )

    return BaseSimpleStepData(
        data = simpleStepData,
        subtitle = description
    )
}
