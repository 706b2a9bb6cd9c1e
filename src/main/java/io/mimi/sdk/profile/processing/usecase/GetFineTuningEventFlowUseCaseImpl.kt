/*
 * Maps each fine-tuning settings value from the repository's flow into a
 * FineTuningPresetSettingsChanged event that carries the settings' availability and selected
 * preset type.
 */
package io.mimi.sdk.profile.processing.usecase

import io.mimi.sdk.profile.processing.DataEvent
import io.mimi.sdk.profile.processing.FineTuningPresetRepository
import io.mimi.sdk.profile.processing.PresetType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetFineTuningEventFlowUseCaseImpl(
    private val fineTuningPresetRepository: FineTuningPresetRepository
) : GetFineTuningEventFlowUseCase {

    override fun invoke(): Flow<DataEvent> = fineTuningPresetRepository.fineTuningSettings.map { fineTuningPreset ->
        DataEvent.FineTuningPresetSettingsChanged(
            fineTuningPreset.availability,
            fineTuningPreset.selectedPresetType ?: PresetType.RECOMMENDED
        )
    }

}
