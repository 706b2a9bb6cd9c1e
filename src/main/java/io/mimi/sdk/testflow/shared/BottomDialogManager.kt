/*
 * Presents and tears down the interruption UI of a hearing-test flow inside one Activity: a pause
 * menu, headphone and volume interruptions, an ambient-noise meter and alert-style confirmations.
 * Three lazily built bottom sheets are reused across calls, and each of them is shown through
 * showDialog, which records the current InterruptState and view binding so that dismissWithSuccess
 * can later rewrite that same sheet into a success message before closing it. Analytics go through
 * optional Reason callbacks set from outside: a start event when most interruptions are raised, a
 * finish event when one ends, and an abort plus finish pair when the user leaves the flow. Because
 * sheets are reused, showing a new interruption replaces the content and listeners of the sheet it
 * shares.
 */
package io.mimi.sdk.testflow.shared

import android.animation.LayoutTransition
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.mimi.hte.AmbientLoudnessRating
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiDialogInterruptionBinding
import io.mimi.sdk.testflow.databinding.MimiDialogPauseMenuBinding
import io.mimi.sdk.testflow.shared.environmentmeter.EnvironmentMeterController
import io.mimi.sdk.testflow.shared.environmentmeter.EnvironmentMeterDialogManager
import io.mimi.sdk.testflow.steps.analytics.Reason
import io.mimi.sdk.testflow.steps.hearingtest.test.dismissConfirmationDialog
import io.mimi.sdk.testflow.steps.hearingtest.test.makeConfirmationDialog
import io.mimi.sdk.testflow.steps.volumeadjustment.VolumeAdjustmentSeekBarDrawable
import io.mimi.sdk.ux.R as UxR
import io.mimi.sdk.ux.util.Throttler
import io.mimi.sdk.ux.util.UiUtils.onTap
import io.mimi.sdk.ux.util.colorForAttribute
import io.mimi.sdk.ux.util.makeContentFullyDisplayed
import io.mimi.sdk.ux.widget.EdgeToEdgeBottomSheetDialog
import kotlinx.coroutines.delay

/**
 * An Activity rather than a plain Context is needed because the exit paths call ctx.finish() to
 * leave the flow.
 */
internal class BottomDialogManager(private val ctx: Activity) {
    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(ctx) }
    /**
     * Shared by the volume, volume-troubleshoot, automatic-volume and headphone-connectivity
     * sheets; it is the only sheet that hasDialogOpen checks and that dismissDialog closes.
     */
    private val bottomDialog: EdgeToEdgeBottomSheetDialog by lazy {
        EdgeToEdgeBottomSheetDialog(ctx)
    }

    /**
     * Kept apart from bottomDialog, yet dismissWithSuccess closes both, so the meter sheet ends
     * together with any other success.
     */
    private val bottomEnvironmentMeterDialog: EdgeToEdgeBottomSheetDialog by lazy {
        EdgeToEdgeBottomSheetDialog(ctx)
    }

    /**
     * The pause menu has its own sheet, and dismissWithSuccess never closes it; only
     * dismissPauseDialog or the user does.
     */
    private val bottomPauseDialog: EdgeToEdgeBottomSheetDialog by lazy {
        EdgeToEdgeBottomSheetDialog(ctx)
    }

    /**
     * Holds only the microphone-in-use alert, so a repeated call can close the earlier alert
     * before building a new one.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Fired together with the finish callback by handleAnalyticsCallback when the user exits the
     * flow from an interruption.
     */
    private var testflowAbortAnalyticsCallback: ((Reason) -> Unit)? = null
    /**
     * For the connectivity and automatic-volume sheets this fires from setupExitTestButton while
     * the binding is being built, not from the show method itself.
     */
    private var interruptionStartAnalyticsCallback: ((Reason) -> Unit)? = null
    internal var interruptionFinishAnalyticsCallback: ((Reason) -> Unit)? = null
    internal var interruptionDisableAnalyticsCallback: ((Reason) -> Unit)? = null

    // State
    private var currState: InterruptState = InterruptState.NONE
    /**
     * Set only together with currState in showDialog, and dismissWithSuccess reads it only in
     * states other than NONE, so it is initialised whenever it is read. Neither field is cleared
     * on dismissal, so both keep describing the last shown sheet.
     */
    private lateinit var currViewBinding: ViewBinding

    internal fun showPauseDialog(showSkipEar: Boolean, pauseMenuOptionHandler: (MenuOption) -> Unit) {
        interruptionStartAnalyticsCallback?.invoke(Reason.PAUSE_INTERRUPTION)

        // One Throttler instance is shared by every menu item rather than created per item.
        val throttler = Throttler()

        // Inflated without a parent; the sheet receives it through showDialog. Each MenuOption is
        // then looked up by its resId with !!, so every option needs a matching view in this
        // layout or the call throws.
        val binding = MimiDialogPauseMenuBinding.inflate(layoutInflater, null, false)

        // Setup menu options
        MenuOption.values()
            .map { binding.root.findViewById<View>(it.resId)!! to it }
            .forEach { (menuItem, menuOption) ->
                menuItem.onTap(throttler) {
                    pauseMenuOptionHandler(menuOption)
                }
            }

        // Skip ear
        binding.skipOption.isVisible = showSkipEar

        // Cancelling the sheet by back press or outside tap is treated as choosing RESUME. Android
        // also dismisses a cancelled dialog, so onDismiss, which reports abort and finish through
        // handleAnalyticsCallback, runs after a cancel as well as after dismissPauseDialog.
        showDialog(
            bottomDialog = bottomPauseDialog,
            state = InterruptState.PAUSE,
            viewBinding = binding,
            onCancel = {
                pauseMenuOptionHandler(MenuOption.RESUME)
                interruptionFinishAnalyticsCallback?.invoke(Reason.PAUSE_INTERRUPTION)
            },
            onDismiss = {
                handleAnalyticsCallback(Reason.PAUSE_INTERRUPTION)
            }
        )
    }

    /**
     * Not cancelable because onCancel is null; the sheet closes through its action button,
     * dismissDialog or dismissWithSuccess, and each of these dismissals reports finish and then
     * calls listener.
     */
    internal fun showVolumeTroubleshootDialog(listener: () -> Unit) {
        interruptionStartAnalyticsCallback?.invoke(Reason.AUDIO_AVAILABILITY_INTERRUPTION)

        val binding = makeVolumeTroubleshootingInterruptionDialogBinding()

        showDialog(
            bottomDialog = bottomDialog,
            state = InterruptState.VOLUME_TROUBLESHOOT,
            viewBinding = binding,
            onCancel = null,
            onDismiss = {
                interruptionFinishAnalyticsCallback?.invoke(Reason.AUDIO_AVAILABILITY_INTERRUPTION)
                listener()
            }
        )
    }

    /**
     * The start event for VOLUME_INTERRUPTION is sent by setupExitTestButton inside the binding
     * factory. onResumeListener runs both from the action button and from onDismiss, whenever this
     * shared sheet closes, for example after dismissWithSuccess shows the reset message.
     */
    internal fun showAutoResolveHeadphoneVolumeChangeDialog(onResumeListener: () -> Unit) {
        val binding = makeAutomaticVolumeAdjustmentInterruptionDialogBinding(onResumeListener)

        // Assigned after setupExitTestButton has already configured this button, so this click
        // handler is the last one set; cancelling its confirmation only reports finish.
        binding.secondaryActionBtn.setOnClickListener {
            showExitConfirmationDialog(onCancel = {}, reason = Reason.VOLUME_INTERRUPTION)
        }

        showDialog(
            bottomDialog = bottomDialog,
            state = InterruptState.AUTO_VOLUME_ADJUSTMENT,
            viewBinding = binding,
            onCancel = null,
            onDismiss = { onResumeListener() }
        )
    }

    internal fun showEnvironmentMeterDialog(
        lifecycleOwner: LifecycleOwner,
        meterController: EnvironmentMeterController,
        loudnessLimit: AmbientLoudnessRating,
        listener: EnvironmentMeterDialogManager.Listener
    ) {
        // The meter manager is started before the sheet is shown and stopped from onDismiss, so
        // the meter runs from just before the sheet appears until it closes; the sheet cannot be
        // cancelled.
        val dialogManager = EnvironmentMeterDialogManager(
            context = ctx,
            lifecycleOwner = lifecycleOwner,
            meterController = meterController,
            loudnessLimit = loudnessLimit,
            listener = listener
        )

        dialogManager.start()

        bottomEnvironmentMeterDialog.makeContentFullyDisplayed()

        showDialog(
            bottomDialog = bottomEnvironmentMeterDialog,
            state = InterruptState.ENVIRONMENT_METER,
            viewBinding = dialogManager.dialogBinding,
            onCancel = null,
            onDismiss = dialogManager::stop,
        )
    }

    /**
     * Not stored in alertDialog, so showMicrophoneInUseDialog does not close it. Exit reports
     * abort and finish, then finishes the Activity; continuing runs testAnywayAction and reports
     * finish followed by disable for the same reason.
     */
    internal fun showDisableLoudnessInterruptionDialog(testAnywayAction: () -> Unit) {
        interruptionStartAnalyticsCallback?.invoke(Reason.AMBIENT_NOISE_INTERRUPTION)

        makeConfirmationDialog(
            ctx,
            dialogTitle = R.string.mimi_interruption_ambient_noise_alert_title,
            dialogDescription = R.string.mimi_interruption_ambient_noise_alert_description,
            positiveButtonText = R.string.mimi_interruption_ambient_noise_troubleshoot_confirmation_action_exit,
            negativeButtonText = R.string.mimi_interruption_ambient_noise_troubleshoot_confirmation_action_continue,
            onPositive = {
                handleAnalyticsCallback(Reason.AMBIENT_NOISE_INTERRUPTION)
                ctx.finish()
            },
            onNegative = {
                testAnywayAction()
                interruptionFinishAnalyticsCallback?.invoke(Reason.AMBIENT_NOISE_INTERRUPTION)
                interruptionDisableAnalyticsCallback?.invoke(Reason.AMBIENT_NOISE_INTERRUPTION)
            }
        ).show()
    }

    internal fun showMicrophoneInUseDialog(tryAgainAction: () -> Unit) {
        interruptionStartAnalyticsCallback?.invoke(Reason.AUDIO_AVAILABILITY_INTERRUPTION)

        // Closing the previous alert first keeps a single microphone alert on screen when the
        // condition is reported repeatedly; the start event is still sent on every call.
        alertDialog?.dismiss()

        // Exit does not leave directly: it opens the exit confirmation, whose cancel path runs
        // tryAgainAction, so backing out of exit retries the microphone.
        alertDialog = makeConfirmationDialog(
            ctx,
            dialogTitle = R.string.mimi_interruption_microphone_in_use_title,
            dialogDescription = R.string.mimi_interruption_microphone_in_use_desc,
            positiveButtonText = R.string.mimi_flow_complete_failure_action_exit,
            negativeButtonText = R.string.mimi_generic_action_retry,
            onPositive = { showExitConfirmationDialog(onCancel = tryAgainAction, reason = Reason.AUDIO_AVAILABILITY_INTERRUPTION) },
            onNegative = {
                tryAgainAction()
                interruptionFinishAnalyticsCallback?.invoke(Reason.AUDIO_AVAILABILITY_INTERRUPTION)
            }
        ).apply { show() }
    }

    /**
     * No onCancel or onDismiss is passed, so this sheet cannot be cancelled and closing it reports
     * nothing; no start event is sent here either. The non-null originalCirclePosition selects the
     * error-colored drawable in makeVolumeDrawable.
     */
    internal fun showVolumeChangedDialog(originalCirclePosition: Float, desiredVolume: Int) {
        val binding = makeVolumeInterruptionDialogBinding(originalCirclePosition, desiredVolume)

        showDialog(
            bottomDialog = bottomDialog,
            state = InterruptState.VOLUME,
            viewBinding = binding
        )
    }

    /**
     * The start event for HEADPHONE_DISCONNECTION_INTERRUPTION fires from setupExitTestButton
     * while the binding is built; on success, the finish event comes from dismissWithSuccess.
     */
    internal fun showHeadphoneConnectivityDialog() {
        val binding = makeHeadphoneConnectivityInterruptionDialogBinding()

        showDialog(
            bottomDialog = bottomDialog,
            state = InterruptState.CONNECTIVITY,
            viewBinding = binding
        )
    }

    private fun getString(res: Int): String {
        return ctx.getString(res)
    }

    private fun getDrawable(res: Int): Drawable? {
        return ContextCompat.getDrawable(ctx, res)
    }

    /**
     * Turns the current sheet into a success message, waits, then closes bottomDialog and the
     * meter sheet, never the pause sheet. Timings: CONNECTIVITY waits 1000 ms inside its apply
     * block and 1000 ms more at the end, 2000 ms in total when the cast succeeds;
     * AUTO_VOLUME_ADJUSTMENT always totals 2000 ms; VOLUME and ENVIRONMENT_METER wait 1000 ms;
     * NONE, PAUSE and VOLUME_TROUBLESHOOT close at once.
     */
    internal suspend fun dismissWithSuccess() {
        var shouldDelay = true

        when (currState) {
            InterruptState.CONNECTIVITY -> {
                interruptionFinishAnalyticsCallback?.invoke(Reason.HEADPHONE_DISCONNECTION_INTERRUPTION)

                (currViewBinding as? MimiDialogInterruptionBinding)?.apply {
                    titleTv.text = ctx.getString(R.string.mimi_interruption_headphones_connection_title_connected)
                    descriptionTv.text = ctx.getString(R.string.mimi_interruption_headphones_connection_message_connected)
                    connectivitySection.setImageResource(UxR.drawable.mimi_ic_headset_connected)
                    actionBtn.isEnabled = false
                    secondaryActionBtn.isEnabled = false
                    delay(1000L)
                }
            }
            InterruptState.VOLUME -> {
                (currViewBinding as? MimiDialogInterruptionBinding)?.apply {
                    titleTv.text = getString(R.string.mimi_interruption_volume_adjust_title_reset)
                    descriptionTv.text = getString(R.string.mimi_interruption_volume_adjust_message_reset)
                    volumeSeekbar.apply {
                        // Passing null makes makeVolumeDrawable use the secondary tint background
                        // instead of the error color used while the volume was off.
                        progressDrawable = makeVolumeDrawable(null)
                        isEnabled = false
                        thumb = getDrawable(UxR.drawable.mimi_volume_adjustment_seekbar_thumb)
                    }
                    actionBtn.isEnabled = false
                }
            }
            InterruptState.AUTO_VOLUME_ADJUSTMENT -> {
                (currViewBinding as? MimiDialogInterruptionBinding)?.apply {
                    // Clearing the layout transition makes the swap to the success content happen
                    // without the animated change.
                    root.layoutTransition = null
                    titleTv.text = getString(R.string.mimi_interruption_absolute_volume_reset_title)
                    descriptionTv.text = getString(R.string.mimi_interruption_absolute_volume_reset_message)
                    connectivitySection.setImageResource((UxR.drawable.mimi_ic_circular_checked_80dp))
                    connectivitySection.isVisible = true
                    actionBtn.isVisible = false
                    secondaryActionBtn.isVisible = false
                }
                delay(1000L)
            }
            // Only the finish event is sent here; the meter sheet is closed below with the others,
            // which runs its onDismiss and stops the meter manager.
            InterruptState.ENVIRONMENT_METER -> {
                interruptionFinishAnalyticsCallback?.invoke(Reason.AMBIENT_NOISE_INTERRUPTION)
            }
            else -> shouldDelay = false
        }

        if (shouldDelay) delay(1000)

        // Each dismissal runs the onDismiss listener that showDialog installed, so the resume or
        // listener callbacks of the last shown interruption also run at this point.
        bottomDialog.dismiss()
        bottomEnvironmentMeterDialog.dismiss()
        dismissConfirmationDialog()
    }

    /**
     * Also runs the shared sheet's current onDismiss listener.
     */
    internal fun dismissDialog() = bottomDialog.dismiss()

    internal fun dismissPauseDialog() = bottomPauseDialog.dismiss()

    /**
     * Only the shared bottomDialog counts; with just the pause menu, meter sheet or an alert open,
     * this returns false.
     */
    internal fun hasDialogOpen(): Boolean {
        return bottomDialog.isShowing
    }

    //region dialog makers
    private fun setupExitTestButton(interruptionDialogBinding: MimiDialogInterruptionBinding, reason: Reason) {
        // Reports the interruption start as a side effect of building the binding, so callers
        // using this helper do not send the start event themselves.
        interruptionStartAnalyticsCallback?.invoke(reason)

        interruptionDialogBinding.secondaryActionBtn.apply {
            text = ctx.getString(R.string.mimi_interruption_pause_option_exit)
            isVisible = true
            onTap {
                // Uses the default empty onCancel, so cancelling the confirmation leaves the
                // interruption sheet open and only reports finish.
                showExitConfirmationDialog(reason = reason)
            }
        }
    }

    /**
     * Confirming reports abort and finish and finishes the Activity; cancelling runs onCancel and
     * then reports finish for the same reason.
     */
    private fun showExitConfirmationDialog(onCancel: () -> Unit = {}, reason: Reason) {
        makeConfirmationDialog(
            ctx,
            R.string.mimi_interruption_pause_option_exit_confirmation_title,
            R.string.mimi_interruption_pause_option_all_confirmation_message,
            R.string.mimi_interruption_pause_option_exit,
            onPositive = { handleAnalyticsCallback(reason); ctx.finish() },
            onNegative = { onCancel(); interruptionFinishAnalyticsCallback?.invoke(reason) }
        ).show()
    }

    private fun makeHeadphoneConnectivityInterruptionDialogBinding(): MimiDialogInterruptionBinding {
        val binding = MimiDialogInterruptionBinding.inflate(layoutInflater)

        with(binding) {
            descriptionTv.setLines(2)
            // The CHANGING transition animates size changes inside llaRoot, such as when
            // dismissWithSuccess swaps in the connected texts; this call needs the layout to give
            // llaRoot a LayoutTransition already.
            llaRoot.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            connectivitySection.isVisible = true
            volumeSeekbar.isVisible = false
            titleTv.text = ctx.getString(R.string.mimi_interruption_headphones_connection_title_disconnected)
            titleTv.setTextColor(ctx.colorForAttribute(UxR.attr.mimiPrimaryTextColorHighlighted))
            descriptionTv.text = ctx.getString(R.string.mimi_interruption_headphones_connection_message_disconnected)

            setupExitTestButton(binding, Reason.HEADPHONE_DISCONNECTION_INTERRUPTION)
        }

        return binding
    }

    private fun makeVolumeTroubleshootingInterruptionDialogBinding(): MimiDialogInterruptionBinding {
        val binding = MimiDialogInterruptionBinding.inflate(layoutInflater)

        with(binding) {
            llaRoot.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            connectivitySection.isVisible = true
            volumeSeekbar.isVisible = false
            titleTv.text = ctx.getString(R.string.mimi_interruption_troubleshoot_sound_title)
            descriptionTv.text = ctx.getString(R.string.mimi_interruption_troubleshoot_sound_message)
            actionBtn.apply {
                text = context.getString(R.string.mimi_interruption_troubleshoot_sound_action)
                isVisible = true
                onTap {
                    // Closing the shared sheet runs the onDismiss installed by
                    // showVolumeTroubleshootDialog, which reports finish and calls its listener.
                    bottomDialog.dismiss()
                }
            }
        }

        return binding
    }

    private fun makeVolumeInterruptionDialogBinding(originalCirclePosition: Float, desiredVolume: Int): MimiDialogInterruptionBinding {
        val binding = MimiDialogInterruptionBinding.inflate(layoutInflater)

        with(binding) {
            descriptionTv.setLines(2)
            llaRoot.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            connectivitySection.isVisible = false
            volumeSeekbar.isVisible = true
            titleTv.text = ctx.getString(R.string.mimi_interruption_volume_adjust_title_changed)
            titleTv.setTextColor(ctx.colorForAttribute(UxR.attr.mimiPrimaryTextColorHighlighted))
            descriptionTv.text = ctx.getString(R.string.mimi_interruption_volume_adjust_message_changed)
            // A non-null originalCirclePosition selects the error background and hands the marker
            // position to the drawable.
            volumeSeekbar.progressDrawable = makeVolumeDrawable(originalCirclePosition)
            actionBtn.apply {
                // Mirrors the seekbar visibility set just above, so the button is shown.
                isVisible = volumeSeekbar.isVisible
                text = getString(R.string.mimi_interruption_volume_adjust_action)
                onTap {
                    volumeSeekbar.setVolumeProgress(desiredVolume)
                }
            }
        }

        return binding
    }

    /**
     * The only choice made here is the background: null, as used by the VOLUME success state,
     * gives the secondary tint, while any position, for example 0.4f, gives the error color. All
     * other sizes and colors come from theme attributes and dimensions.
     */
    private fun makeVolumeDrawable(originalCirclePosition: Float?): VolumeAdjustmentSeekBarDrawable {
        return VolumeAdjustmentSeekBarDrawable(
            backgroundColor = ctx.colorForAttribute(
                when (originalCirclePosition) {
                    null -> UxR.attr.mimiSecondaryTintColorNormal
                    else -> UxR.attr.mimiErrorColor
                }
            ),
            foregroundColor = ctx.colorForAttribute(UxR.attr.mimiTertiaryTintColorNormal),
            gapWidth = ctx.resources.getDimension(R.dimen.mimi_dash_thickness),
            seekBarHeight = ctx.resources.getDimension(R.dimen.mimi_seekbar_height),
            thumbHeight = ctx.resources.getDimension(UxR.dimen.mimi_seekbar_thumb_size),
            originalCirclePosition = originalCirclePosition,
            originalPositionCircleColor = ctx.colorForAttribute(UxR.attr.mimiPrimaryTintColorNormal),
            originalPositionCircleRadius = ctx.resources.getDimension(R.dimen.mimi_original_position_circle_size)
        )
    }

    private fun makeAutomaticVolumeAdjustmentInterruptionDialogBinding(onResumeListener: () -> Unit): MimiDialogInterruptionBinding {
        val binding = MimiDialogInterruptionBinding.inflate(layoutInflater)

        with(binding) {
            connectivitySection.isVisible = false
            volumeSeekbar.isVisible = false
            titleTv.text = getString(R.string.mimi_interruption_absolute_volume_changed_title)
            descriptionTv.text = getString(R.string.mimi_interruption_absolute_volume_changed_message)
            actionBtn.apply {
                text = context.getString(R.string.mimi_interruption_absolute_volume_changed_action_confirmation)
                isVisible = true
                onTap {
                    onResumeListener()
                }
            }
            setupExitTestButton(binding, Reason.VOLUME_INTERRUPTION)
        }

        return binding
    }

    /**
     * Records state and binding before showing, so dismissWithSuccess knows what to rewrite. The
     * sheet is cancelable only when onCancel is given, and both listeners are replaced on every
     * call, so a reused sheet keeps no callbacks from an earlier interruption.
     */
    private fun showDialog(
        bottomDialog: BottomSheetDialog,
        state: InterruptState,
        viewBinding: ViewBinding,
        onCancel: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        currState = state
        currViewBinding = viewBinding

        bottomDialog.apply {
            setCancelable(onCancel != null)
            // For a binding root inflated without a parent, rootView is that root itself.
            setContentView(viewBinding.root.rootView)
            setOnCancelListener {
                onCancel?.invoke()
            }
            setOnDismissListener {
                onDismiss?.invoke()
            }
        }.show()
    }
    //endregion

    private fun handleAnalyticsCallback(reason: Reason) {
        // Abort is reported before finish, with the same reason.
        testflowAbortAnalyticsCallback?.invoke(reason)
        interruptionFinishAnalyticsCallback?.invoke(reason)
    }

    /**
     * Sets the abort callback that handleAnalyticsCallback fires when the user leaves the flow
     * from an interruption.
     */
    internal fun setAnalyticsCallback(callback: (Reason) -> Unit) {
        testflowAbortAnalyticsCallback = callback
    }

    /**
     * Replaces any earlier start callback; a null-free setter, so it cannot be cleared through
     * this method.
     */
    internal fun setInterruptionStartCallback(interruptionStart: (Reason) -> Unit) {
        interruptionStartAnalyticsCallback = interruptionStart
    }

    internal fun setInterruptionFinishCallback(interruptionFinish: (Reason) -> Unit) {
        interruptionFinishAnalyticsCallback = interruptionFinish
    }

    internal fun setInterruptionDisableCallback(interruptionDisable: (Reason) -> Unit) {
        interruptionDisableAnalyticsCallback = interruptionDisable
    }
}
