/*
 * Drives an AmbientMonitor on the main dispatcher and publishes its readings through LiveData.
 * setup binds the monitor to the built-in mic and records whether that worked. start then begins
 * monitoring, launches two endless polling coroutines and can also start recording. stop halts the
 * monitor only after a successful setup and cancels the pollers, while onDestroy also clears noise
 * reports and tears the monitor down. One loop publishes the current level and rating, and the
 * other publishes the most frequent rating over a batch of samples.
 */
package io.mimi.sdk.testflow.shared.environmentmeter

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import androidx.lifecycle.MutableLiveData
import io.mimi.hte.AmbientLoudnessRating
import io.mimi.sdk.core.DispatcherProvider
import io.mimi.sdk.testflow.util.AudioUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class EnvironmentMeterController(
    private val context: Context,
    private val ambientMonitor: AmbientMonitor,
    dispatcherProvider: DispatcherProvider = DispatcherProvider(),
) : CoroutineScope {

    private var ambientMonitorIsSetup = false
    /**
     * With a SupervisorJob, a failing poller does not cancel its sibling. Because stop only
     * cancels children, the scope stays active, so start can launch new pollers later.
     */
    private val job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext = dispatcherProvider.Main + job

    internal val loudnessLevel = MutableLiveData<Float>()
    internal val loudnessRate = MutableLiveData<AmbientLoudnessRating>()
    internal val loudnessAverageRate = MutableLiveData<AmbientLoudnessRating>()

    internal fun setup() {
        val deviceId = context.getBuiltInMicDeviceId()
        ambientMonitorIsSetup = ambientMonitor.setup(context, deviceId)
    }

    internal fun start(allowRecording: Boolean = true) {
        // Returning early keeps a second start from launching a duplicate pair of polling loops.
        if (ambientMonitor.isMonitoring()) return

        if (!AudioUtils.isMicAvailable()) {
            throw UnsupportedOperationException("Mic is used by another app, could not start the AmbientMonitor")
        }

        // If monitoring fails to start, neither the polling nor the recording begins.
        if (ambientMonitor.startMonitoring()) {
            startMeasuring()

            if (allowRecording) {
                ambientMonitor.startRecording()
            }
        }
    }

    internal fun stop() {
        if (ambientMonitorIsSetup) {
            ambientMonitor.stopRecording()
            ambientMonitor.stopMonitoring()
        }
        // This runs even when setup failed, so the polling loops always end here.
        coroutineContext.cancelChildren()
    }

    internal fun onDestroy() {
        if (ambientMonitorIsSetup) {
            stop()
            ambientMonitor.clearNoiseReports()
            ambientMonitor.teardown()
            ambientMonitorIsSetup = false
        }
    }

    private fun Context.getBuiltInMicDeviceId(): Int? {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val inputs = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)

        // Returns null when no built-in mic input exists, so the monitor can use a default device.
        return inputs.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_MIC }?.id
    }

    private fun startMeasuring() {
        startJob(instantlyReading())
        startJob(averageReading())
    }

    /**
     * The loop runs until the children are cancelled, and the delay inside each reading is where
     * that cancellation takes effect.
     */
    private fun startJob(reading: suspend () -> Unit) {
        launch {
            while (true) {
                reading()
            }
        }
    }

    private fun averageReading(): suspend () -> Unit = {
        loudnessAverageRate.value = getAverageLoudnessRate()
        delay(READING_INTERVAL)
    }

    private fun instantlyReading(): suspend () -> Unit = {
        loudnessLevel.value = ambientMonitor.loudnessLevel
        loudnessRate.value = ambientMonitor.loudnessRating
        delay(READING_INTERVAL)
    }

    /**
     * Takes AVERAGE_SAMPLE_SIZE samples READING_INTERVAL apart and returns the most common rating.
     * With 10 samples and 100 ms, the average loop updates about every 1.1 s, counting its own
     * extra delay.
     */
    private suspend fun getAverageLoudnessRate(): AmbientLoudnessRating = withContext(coroutineContext) {
        val loudnessLevelList = mutableListOf<AmbientLoudnessRating>()

        repeat(AVERAGE_SAMPLE_SIZE) {
            loudnessLevelList.add(ambientMonitor.loudnessRating)
            delay(READING_INTERVAL)
        }

        val groupingLoudnessRate: Map<AmbientLoudnessRating, Int> = loudnessLevelList.groupingBy { it }.eachCount()

        // eachCount keeps first-seen order, so a 5/5 tie picks the rating that was sampled first.
        // An empty list falls back to QUIET.
        val loudnessRate = groupingLoudnessRate.maxByOrNull {
            it.value
        }

        loudnessRate?.key ?: AmbientLoudnessRating.QUIET
    }

    /**
     * Returns null before a successful setup and after onDestroy.
     */
    internal fun getHteNoiseReport(): Map<String, Any>? =
        if (ambientMonitorIsSetup) {
            ambientMonitor.noiseReports
        } else {
            null
        }

    private companion object {
        /**
         * Time between reading in milliseconds for AmbientMonitor
         */
        const val READING_INTERVAL: Long = 100

        /**
         * Sample size of the average loudness rate
         */
        private const val AVERAGE_SAMPLE_SIZE = 10
    }
}
