package io.mimi.sdk.testflow.shared.volume

/**
 * Provides access and control over the current media volume level and related parameters.
 */
interface MediaVolumeProvider {

    /**
     * The current volume level.
     */
    val currentVolume: Int

    /**
     * The maximum volume level possible.
     */
    val maxVolume: Int

    /**
     * A pair of the current volume level and maximum volume possible.
     */
    val currentAndMaxVolume: Pair<Int, Int>

    /**
     * The integer representation of 50% of the maximum volume possible.
     */
    fun fiftyPercentOfMaxVolume(): Int

    /**
     * The total number of volume steps or settings available.
     */
    val volumeSteps: Int

    /**
     * Sets the media volume to the provided [volume] value.
     * @param volume The volume level to set.
     */
    fun setVolume(volume: Int)

    /**
     * Sets the media volume to its maximum possible value.
     */
    fun setVolumeToMax()

    /**
     * Determines if the volume level is fixed or not.
     * @return true if the volume is fixed, false otherwise.
     */
    val isVolumeFixed: Boolean
}
