package io.mimi.sdk.testflow.shared.environmentmeter

import android.content.Context

import io.mimi.hte.AmbientLoudnessRating

/**
 * Call setup before starting, and call teardown when finished.
 */
internal interface AmbientMonitor {

    /**
     * Gets a value between [0, 1] indicating how loud it is.
     *
     * 0 = really quiet, 1 = really loud
     */
    val loudnessLevel: Float

    /**
     * How the ambient loudness is rated, to inform the design of a gauge (a.k.a. rating bar).
     */
    val loudnessRating: AmbientLoudnessRating

    /**
     * Null means there are no reports.
     */
    val noiseReports: Map<String, Any>?

    /**
     * @param context The context for accessing needed capture devices
     * @param deviceId Optionally specify the ID of the capture device to be used (ie: Microphone)
     */
    fun setup(context: Context, deviceId: Int?): Boolean

    /**
     * Releases what setup acquired.
     */
    fun teardown()

    /**
     * Tells whether monitoring has started and not yet stopped.
     */
    fun isMonitoring(): Boolean

    /**
     * Begins monitoring ambient noise based on the parameters that were previously configured.
     * Keep in mind that the configuration that is set can alter the behavior of what monitoring
     * entails.
     *
     * @return True if the request to start monitoring was successful. A value of 'false' likely
     * implies that permissions have not been granted.
     */
    fun startMonitoring(): Boolean

    /**
     * @return A value of 'false' likely implies that permissions have not been granted since this
     * call will quietly fail if it wasn't able to actively stop monitoring.
     */
    fun stopMonitoring(): Boolean

    /**
     * Empties the reports exposed by noiseReports.
     */
    fun clearNoiseReports()

    /**
     * The recording is analyzed only when stopRecording is called.
     */
    fun startRecording()

    /**
     * Stops recording and immediately analyzes the recording.
     */
    fun stopRecording()

}
