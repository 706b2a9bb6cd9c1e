package io.mimi.sdk.profile.processing.usecase

import io.mimi.sdk.profile.processing.PresetType

/**
 * Set the intensity of processing for a profile
 */
internal interface SetProcessingIntensityUseCase {

    /**
     * Intensity is given in percent, e.g. 75 for 0.75.
     */
    suspend operator fun invoke(intensity: Int, presetSelection: PresetType)
}
