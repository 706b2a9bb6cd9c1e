package io.mimi.sdk.testflow.steps.usecase

import io.mimi.sdk.testflow.shared.volume.MediaVolumeProvider

/** Returns the number of discrete volume steps of the media stream. */
internal class GetPhoneVolumeStepCountImpl(
    private val mediaVolumeProvider: MediaVolumeProvider,
) : GetPhoneVolumeStepCount {

    /**
     * Delegates directly to the media volume provider.
     */
    override fun invoke(): Int = mediaVolumeProvider.volumeSteps
}
