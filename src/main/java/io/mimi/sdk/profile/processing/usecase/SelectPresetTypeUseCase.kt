package io.mimi.sdk.profile.processing.usecase

import io.mimi.sdk.profile.processing.PresetType

/**
 * Use case to select the preset type to display
 */
internal interface SelectPresetTypeUseCase {
    /**
     * Select a preset type to display
     * @param presetType Preset type to display
     */
    suspend operator fun invoke(presetType: PresetType)
}
