/*
 * Adds step counting to the volume wrapper and delegates every other member to it.
 */
package io.mimi.sdk.testflow.shared.volume

internal class MediaVolumeProviderImpl(
    private val audioManagerWrapper: AudioManagerWrapper,
) : MediaVolumeProvider, AudioManagerWrapper by audioManagerWrapper {

    override fun fiftyPercentOfMaxVolume(): Int {
        // Integer division on the step count: a max of 15 gives 16 steps and returns 8, and a max
        // of 0 returns 0.
        return volumeSteps / 2
    }

    override val volumeSteps: Int
        get() {
            // Levels run from 0 through maxVolume inclusive.
            return maxVolume + 1
        }
}
