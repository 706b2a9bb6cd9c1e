/*
 * Watches phone media volume, headset connectivity, ambient loudness, headphone volume and
 * microphone availability, keeping the active problems in an insertion-ordered set and showing a
 * bottom dialog for the newest one. start wires up only the sources enabled in Config, and each
 * source then calls addInterruption or removeInterruption. Adding a new entry shows its dialog.
 * Removing the shown entry moves on to the next newest one, or, once the set is empty, launches a
 * coroutine that dismisses with success and tells the listener. pause and resume gate all dialog
 * display through queuePaused, and stop tears the sources down and clears all state; start must
 * run first because it sets maxVolume and environmentMeterController.
 */
package io.mimi.sdk.testflow.shared

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import io.mimi.hte.AmbientLoudnessRating
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.flowfactory.MutableInterruptionData
import io.mimi.sdk.testflow.shared.environmentmeter.AmbientMonitor
import io.mimi.sdk.testflow.shared.environmentmeter.EnvironmentMeterController
import io.mimi.sdk.testflow.shared.environmentmeter.EnvironmentMeterDialogManager
import io.mimi.sdk.testflow.shared.interruption.GetHeadphoneVolumeInterruptionFlowUseCase
import io.mimi.sdk.testflow.shared.volume.AudioManagerWrapperImpl
import io.mimi.sdk.testflow.util.HeadsetConnectivityObserver
import io.mimi.sdk.testflow.util.HeadsetConnectivityObserverListener
import io.mimi.sdk.testflow.util.MediaVolumeObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Tracks active interruptions (volume, headphone volume, connectivity, background noise, microphone in use)
 * in a queue and shows the dialog for the most recently added one.
 */
@Suppress("MemberVisibilityCanBePrivate")
internal class InterruptionManager(
    private val lifecycleOwner: LifecycleOwner,
    private val dialogManager: BottomDialogManager,
    private val ambientMonitor: AmbientMonitor,
    private val getHeadphoneVolumeInterruptionFlowUseCase: GetHeadphoneVolumeInterruptionFlowUseCase?,
    private val interruptionConfig: Config,
    private val interruptionData: MutableInterruptionData,
    private val listener: Listener?
) {

    /**
     * Flags choosing which sources start; desiredPhoneVolume is in media volume steps, since it is
     * compared with the raw current volume and divided by maxVolume.
     */
    data class Config(
        val enableConnectivity: Boolean = false,
        val enablePhoneVolume: Boolean = false,
        val enableLoudness: Boolean = false,
        val enableHeadphoneVolume: Boolean = false,
        val useAutomaticVolumeResolution: Boolean = false,
        val desiredPhoneVolume: Int? = null,
    )

    /**
     * onInterruptionStarted fires when the manager goes from idle to showing a dialog, and
     * onInterruptionEnded fires only after the success dismissal finishes, so the two calls pair
     * up.
     */
    interface Listener {
        fun onInterruptionStarted()
        fun onInterruptionEnded()
    }

    private val log by Log

    /**
     * mutableSetOf keeps insertion order, so last() is the newest entry; re-adding an active entry
     * is ignored and neither reorders nor reshows it.
     */
    private val interruptionQueue = mutableSetOf<Interruption>()
    private val headsetConnectivityObserver = HeadsetConnectivityObserver()
    private var mediaVolumeObserver: MediaVolumeObserver? = null
    /**
     * Pending success-dismiss coroutine; it is cancelled when a new interruption arrives or the
     * manager pauses.
     */
    private var dismissWithSuccessJob: Job? = null
    internal var environmentMeterController: EnvironmentMeterController? = null

    /**
     * While true, no dialog is shown and finish does nothing, but entries still accumulate until
     * resume.
     */
    private var queuePaused = false
    private var inInterruption = false
    /**
     * Stays -1 until start reads the stream maximum; it is the divisor for the volume percentage.
     */
    private var maxVolume = -1

    /**
     * When no quiet place is found, LOUDNESS_DISABLE is added before LOUDNESS is removed, so the
     * set is never empty in between and no success dismissal starts; LOUDNESS is then no longer
     * last, so its removal shows nothing new.
     */
    private val environmentMeterDialogListener = object : EnvironmentMeterDialogManager.Listener {
        override fun onCantFindQuietPlace() {
            addInterruption(Interruption.LOUDNESS_DISABLE)
            removeInterruption(Interruption.LOUDNESS)
        }

        override fun onFoundQuietPlace() {
            removeInterruption(Interruption.LOUDNESS)
        }
    }

    /**
     * A disconnect adds CONNECTIVITY and a reconnect removes it.
     */
    private val onHeadsetConnectivityChangedListener = HeadsetConnectivityObserverListener { isConnected ->
        changeInterruptions(Interruption.CONNECTIVITY, !isConnected)
    }

    private var headphoneVolumeMonitorJob: Job? = null

    /**
     * Sets up observers and starts monitoring for interruptions
     */
    fun start(context: Context) {
        log.d("Starting Interruption Manager: $interruptionConfig")

        maxVolume = AudioManagerWrapperImpl(context).maxVolume

        if (interruptionConfig.enablePhoneVolume) {
            mediaVolumeObserver = MediaVolumeObserver(context)
            // Under automatic resolution the observer is created but not started here;
            // startPhoneVolumeMonitor starts it from outside.
            if (!interruptionConfig.useAutomaticVolumeResolution) {
                startPhoneVolumeMonitorImpl()
            }
        }

        if (interruptionConfig.enableConnectivity) {
            headsetConnectivityObserver.start(context, onHeadsetConnectivityChangedListener)
        }

        if (interruptionConfig.enableLoudness) {
            startEnvironmentMeter(context)
        }

        if (interruptionConfig.enableHeadphoneVolume) {
            startHeadphoneVolumeMonitor()
        }
    }

    private fun startPhoneVolumeMonitorImpl() {
        log.d("Starting Media Volume Observer")
        mediaVolumeObserver?.start(::onMediaVolumeChanged)
    }

    private fun startHeadphoneVolumeMonitor() {
        log.d("Starting Headphone Volume Monitor")
        // Each emission adds HEADPHONE_VOLUME, and duplicates are ignored while it is active;
        // under automatic resolution it also drops VOLUME. If the use case is null, the coroutine
        // ends at once.
        headphoneVolumeMonitorJob = lifecycleOwner.lifecycleScope.launch {
            getHeadphoneVolumeInterruptionFlowUseCase?.invoke()?.collect {
                addInterruption(Interruption.HEADPHONE_VOLUME)
                if (interruptionConfig.useAutomaticVolumeResolution) {
                    removeInterruption(Interruption.VOLUME)
                }
            }
        }
    }

    private fun stopHeadphoneVolumeMonitor() {
        log.d("Stopping Headphone Volume Monitor: $headphoneVolumeMonitorJob")
        headphoneVolumeMonitorJob?.cancel()
    }

    /**
     * Repeated calls do nothing. Cancelling the pending dismissal leaves inInterruption true, so
     * the finish happens later through resume.
     */
    fun pause() {
        log.d("Pausing Interruption Manager")
        log.v("pause queuePaused=$queuePaused")

        if (!queuePaused) {
            queuePaused = true
            stopEnvironmentMeterReading()
            cancelDismissWithSuccessJob()
        }
    }

    /**
     * Meter reading restarts, which may add MIC_IN_USE, and the volume is re-checked so changes
     * made while paused are reflected before the newest entry is shown or the flow finishes.
     */
    fun resume() {
        log.d("Resuming Interruption Manager")
        log.v("resume queuePaused=$queuePaused inInterruption=$inInterruption")

        if (queuePaused) {
            queuePaused = false
            startEnvironmentMeterReading()

            if (interruptionConfig.enablePhoneVolume) {
                log.d("Checking Media Volume Observer")
                mediaVolumeObserver?.check()
            }

            handleNextInterruptionOrFinish()
        }
    }

    /**
     * Clears out resources that need cleaning up
     */
    fun stop(ctx: Context) {
        log.d("Stopping Interruption Manager")
        log.v("stop queuePaused=$queuePaused inInterruption=$inInterruption")

        // Resetting the flags here does not call onInterruptionEnded.
        environmentMeterController?.onDestroy()
        headsetConnectivityObserver.stop(ctx)
        stopPhoneVolumeMonitorImpl()
        stopHeadphoneVolumeMonitor()

        dialogManager.dismissDialog()

        queuePaused = false
        inInterruption = false
        interruptionQueue.clear()
    }

    private fun stopPhoneVolumeMonitorImpl() {
        mediaVolumeObserver?.stop()
    }

    private fun changeInterruptions(interruption: Interruption, isChanged: Boolean) {
        if (isChanged) {
            addInterruption(interruption)
        } else {
            removeInterruption(interruption)
        }
    }

    internal fun addInterruption(interruption: Interruption) {
        log.v("addInterruption $interruption")

        // add returns false for an entry already present, so only new entries trigger display.
        if (interruptionQueue.add(interruption)) {
            handleLatestInterruption()
        }
    }

    /**
     * Removing an entry that is not shown leaves the screen alone. For example, with the set
     * [CONNECTIVITY, VOLUME], removing CONNECTIVITY keeps the VOLUME dialog, while removing VOLUME
     * shows CONNECTIVITY again.
     */
    internal fun removeInterruption(interruption: Interruption) {
        log.v("removeInterruption $interruption")

        // If the current item is being removed, we need to show the next item
        val wasLast = interruptionQueue.lastOrNull() == interruption
        interruptionQueue.remove(interruption)
        if (wasLast) handleNextInterruptionOrFinish()
    }

    private fun handleNextInterruptionOrFinish() {
        log.v("handleNextInterruptionOrFinish queuePaused=$queuePaused inInterruption=$inInterruption |interruptions|=${interruptionQueue.size}")

        if (interruptionQueue.isNotEmpty()) {
            handleLatestInterruption()
        } else {
            finish()
        }
    }

    private fun handleLatestInterruption() {
        log.v("handleLatestInterruption queuePaused=$queuePaused inInterruption=$inInterruption |interruptions|=${interruptionQueue.size}")

        // When paused, nothing is shown; resume re-enters through handleNextInterruptionOrFinish.
        if (!queuePaused && interruptionQueue.isNotEmpty()) {
            if (!inInterruption) {
                inInterruption = true
                listener?.onInterruptionStarted()
            } else {
                // Already showing a dialog: a pending success dismissal is cancelled so the new
                // dialog replaces the current one instead of closing it.
                cancelDismissWithSuccessJob()
            }

            handleInterruption(interruptionQueue.last())
        }
    }

    private fun finish() {
        log.v("finish queuePaused=$queuePaused inInterruption=$inInterruption |interruptions|=${interruptionQueue.size}")

        if (!queuePaused && inInterruption && interruptionQueue.isEmpty()) {
            // The flags clear only if this block runs to its end. If it is cancelled first by a
            // new interruption or pause, inInterruption stays true and the next dialog does not
            // fire onInterruptionStarted again.
            dismissWithSuccessJob = lifecycleOwner.lifecycleScope.launch {
                dialogManager.dismissWithSuccess()
                listener?.onInterruptionEnded()
                inInterruption = false
                dismissWithSuccessJob = null
            }
        }
    }

    private fun cancelDismissWithSuccessJob() {
        log.v("cancelDismissWithSuccessJob: $dismissWithSuccessJob")
        dismissWithSuccessJob?.cancel()
        dismissWithSuccessJob = null
    }

    private fun handleInterruption(interruption: Interruption) {
        log.v("handleInterruption $interruption")

        when (interruption) {
            Interruption.VOLUME -> handleVolumeChangeInterruption()
            Interruption.HEADPHONE_VOLUME -> dialogManager.showAutoResolveHeadphoneVolumeChangeDialog { removeInterruption(Interruption.HEADPHONE_VOLUME) }
            Interruption.CONNECTIVITY -> dialogManager.showHeadphoneConnectivityDialog()
            // The loudness dialog shows only when the environment meter was created in start.
            Interruption.LOUDNESS -> environmentMeterController?.let(::handleLoudnessInterruption)
            Interruption.LOUDNESS_DISABLE -> dialogManager.showDisableLoudnessInterruptionDialog {
                disableLoudnessInterruptions()
                removeInterruption(Interruption.LOUDNESS_DISABLE)
            }
            // On confirmation the meter is retried, and a still-busy microphone throws again and
            // re-adds MIC_IN_USE.
            Interruption.MIC_IN_USE -> dialogManager.showMicrophoneInUseDialog {
                removeInterruption(Interruption.MIC_IN_USE)
                startEnvironmentMeterReading()
            }

            else -> {
                // Ignore
            }
        }
    }

    private fun handleVolumeChangeInterruption() {
        if (interruptionConfig.useAutomaticVolumeResolution) {
            dialogManager.showAutoResolveHeadphoneVolumeChangeDialog { removeInterruption(Interruption.VOLUME) }
        } else if (interruptionConfig.desiredPhoneVolume != null) {
            // Example: desired step 10 with a maximum of 15 gives a fraction of about 0.667, shown
            // alongside the raw step.
            val percentage = interruptionConfig.desiredPhoneVolume.toFloat() / maxVolume
            dialogManager.showVolumeChangedDialog(percentage, interruptionConfig.desiredPhoneVolume)
        }
    }

    private fun handleLoudnessInterruption(environmentMeterController: EnvironmentMeterController) {
        dialogManager.showEnvironmentMeterDialog(
            lifecycleOwner,
            environmentMeterController,
            interruptionData.loudnessLimit,
            environmentMeterDialogListener
        )
    }

    /**
     * The maxVolume parameter shadows the field and is only logged. Example with desired step 8: a
     * current volume of 7 adds VOLUME and 8 removes it.
     */
    internal fun onMediaVolumeChanged(currentVolume: Int, maxVolume: Int) {
        // Volume changes are ignored while the headphones disconnected interruption is active
        if (!interruptionQueue.contains(Interruption.CONNECTIVITY)) {
            val desiredPhoneVolume = interruptionConfig.desiredPhoneVolume
            // With no desired volume configured every change counts as an interruption only under
            // automatic resolution; otherwise only an exact match with the desired step clears it.
            val isInterruption = if (desiredPhoneVolume == null) {
                interruptionConfig.useAutomaticVolumeResolution
            } else {
                currentVolume != desiredPhoneVolume
            }
            log.i("onMediaVolumeChanged: $currentVolume, $maxVolume, $isInterruption")
            changeInterruptions(Interruption.VOLUME, isInterruption)
        }
    }

    private fun startEnvironmentMeter(context: Context) {
        environmentMeterController = EnvironmentMeterController(context, ambientMonitor)
        setupLoudnessAverageRateObserver()
        startEnvironmentMeterReading()
    }

    internal fun startEnvironmentMeterReading() {
        environmentMeterController?.setup()
        try {
            // An UnsupportedOperationException from starting the meter is treated as the
            // microphone being held elsewhere.
            environmentMeterController?.start(true)
        } catch (e: UnsupportedOperationException) {
            log.d(e.message)
            addInterruption(Interruption.MIC_IN_USE)
        }
    }

    internal fun stopEnvironmentMeterReading() {
        environmentMeterController?.stop()
    }

    private fun setupLoudnessAverageRateObserver() {
        // The observer attaches only if the loudness limit is not LOUD and the stored event count
        // has not passed LOUDNESS_ALERT_SHOW_TIMES; the count lives in interruptionData rather
        // than in this object.
        if (interruptionData.loudnessLimit != AmbientLoudnessRating.LOUD && interruptionData.loudnessEventCount <= LOUDNESS_ALERT_SHOW_TIMES) {
            environmentMeterController?.loudnessAverageRate?.observe(lifecycleOwner, environmentMeterObserver)
        }
    }

    private fun removeEnvironmentMeterObserver() {
        environmentMeterController?.loudnessAverageRate?.removeObserver(environmentMeterObserver)
    }

    private fun disableLoudnessInterruptions() {
        removeEnvironmentMeterObserver()
    }

    /**
     * Loud readings count only while no other interruption is active. With the limit of 2, events
     * 1 and 2 show the loudness dialog, event 3 offers to disable it, and later ones detach this
     * observer. Any reading at or below the limit removes LOUDNESS.
     */
    private val environmentMeterObserver = Observer<AmbientLoudnessRating> { averageRate ->
        val shouldAddLoudnessEvent = averageRate.value > interruptionData.loudnessLimit.value
        val shouldRemoveLoudnessEvent = averageRate.value <= interruptionData.loudnessLimit.value

        if (shouldAddLoudnessEvent && interruptionQueue.isEmpty()) {
            interruptionData.loudnessEventCount++
            when {
                interruptionData.loudnessEventCount <= LOUDNESS_ALERT_SHOW_TIMES -> addInterruption(Interruption.LOUDNESS)
                interruptionData.loudnessEventCount == LOUDNESS_ALERT_SHOW_TIMES + 1 -> addInterruption(Interruption.LOUDNESS_DISABLE)
                else -> disableLoudnessInterruptions()
            }
        } else if (shouldRemoveLoudnessEvent) {
            removeInterruption(Interruption.LOUDNESS)
        }
    }

    /**
     * External entry points, needed under automatic resolution because start then creates the
     * observer without starting it.
     */
    internal fun startPhoneVolumeMonitor() {
        log.i("External: startPhoneVolumeMonitor")
        startPhoneVolumeMonitorImpl()
    }

    internal fun stopPhoneVolumeMonitor() {
        log.i("External: stopPhoneVolumeMonitor")
        stopPhoneVolumeMonitorImpl()
    }

    companion object {
        /**
         * Number of loudness dialogs shown before the user is offered to disable them.
         */
        private const val LOUDNESS_ALERT_SHOW_TIMES = 2
    }
}
