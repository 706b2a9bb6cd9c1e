/*
 * Declares how to read, set and maximize a volume level, plus a fixed-volume check.
 */
package io.mimi.sdk.testflow.shared.volume

internal interface AudioManagerWrapper {
    val currentVolume: Int
    val maxVolume: Int
    val currentAndMaxVolume: Pair<Int, Int>
    fun setVolume(volume: Int)
    fun setVolumeToMax()
    val isVolumeFixed: Boolean
}
