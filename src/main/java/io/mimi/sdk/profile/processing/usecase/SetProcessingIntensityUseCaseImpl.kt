/*
 * Scales an integer intensity to a fraction and applies it to the active session's intensity
 * parameter. On success, it tracks the scaled value together with the preset type.
 */
package io.mimi.sdk.profile.processing.usecase

import io.mimi.sdk.core.controller.ProcessingController
import io.mimi.sdk.core.controller.processing.ProcessingParameterResult
import io.mimi.sdk.profile.processing.PresetType
import io.mimi.sdk.profile.processing.analytics.TrackProcessingSetIntensityUseCase

/**
 * @param processingController Used to set the intensity for the currently active profile
 */
internal class SetProcessingIntensityUseCaseImpl(
    private val processingController: ProcessingController,
    private val trackProcessingSetIntensityUseCase: TrackProcessingSetIntensityUseCase
) : SetProcessingIntensityUseCase {
    override suspend fun invoke(intensity: Int, presetSelection: PresetType) {
        // Returns without effect when no session is active or the session has no intensity
        // parameter.
        val session = processingController.activeSession.state ?: return
        val parameter = session.intensity ?: return
        val normalizedProcessingValue = normalized(intensity)
        val result = parameter.apply(normalizedProcessingValue)
        when (result) {
            ProcessingParameterResult.Success -> {
                // The tracked intensity is the scaled value, not the integer passed in.
                trackProcessingSetIntensityUseCase.invoke(
                    intensity = normalizedProcessingValue,
                    presetType = presetSelection
                )
            }
            else -> Unit
        }
    }

    /**
     * Multiplies by 0.01 without clamping, so 50 becomes 0.5 and 150 becomes 1.5.
     */
    private fun normalized(intensity: Int): Double {
        return intensity * 0.01
    }
}
