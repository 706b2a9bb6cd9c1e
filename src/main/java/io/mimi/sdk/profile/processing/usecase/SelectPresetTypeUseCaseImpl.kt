/*
 * Records the chosen preset type in the fine-tuning preset repository, then reports it to
 * analytics.
 */
package io.mimi.sdk.profile.processing.usecase

import io.mimi.sdk.profile.processing.FineTuningPresetRepository
import io.mimi.sdk.profile.processing.PresetType
import io.mimi.sdk.profile.processing.analytics.TrackProfilePresetTypeSetUseCase

internal class SelectPresetTypeUseCaseImpl(
    private val fineTuningPresetRepository: FineTuningPresetRepository,
    private val trackProfilePresetTypeSetUseCase: TrackProfilePresetTypeSetUseCase,
) : SelectPresetTypeUseCase {
    override suspend fun invoke(presetType: PresetType) {
        fineTuningPresetRepository.selectPresetType(presetType)
        // Tracking runs only after the repository call returns, so a selection that throws is
        // never reported.
        trackProfilePresetTypeSetUseCase.invoke(presetType)
    }
}
