/*
 * Implements AmbientMonitor by forwarding each call directly to the static HTE API, holding no
 * state of its own. Noise reports are converted with toMap, and the result stays null when HTE
 * returns none.
 */
package io.mimi.sdk.testflow.shared.environmentmeter

import android.content.Context
import io.mimi.hte.AmbientLoudnessRating
import io.mimi.hte.HTE
import io.mimi.sdk.testflow.util.toMap

internal class HteAmbientMonitor : AmbientMonitor {

    override fun setup(context: Context, deviceId: Int?) = HTE.setupAmbientMonitor(context, deviceId)

    override fun teardown() = HTE.tearDownAmbientMonitor()

    override fun startMonitoring(): Boolean = HTE.startMonitoring()

    override fun isMonitoring(): Boolean = HTE.isMonitoring()

    override fun stopMonitoring(): Boolean = HTE.stopMonitoring()

    override fun startRecording() = HTE.startRecording()

    override fun stopRecording() = HTE.stopRecording()

    /**
     * Both properties query HTE on every read instead of caching a value.
     */
    override val loudnessLevel: Float get() = HTE.getLoudnessLevel()

    override val loudnessRating: AmbientLoudnessRating get() = HTE.getLoudnessRating()

    override val noiseReports: Map<String, Any>? get() = HTE.getReports()?.toMap()

    override fun clearNoiseReports() = HTE.clearReports()
}
