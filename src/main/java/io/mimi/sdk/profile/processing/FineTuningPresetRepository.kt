/*
 * Contract for observing fine-tuning settings, fetching preset availability and storing a chosen
 * preset type.
 */
package io.mimi.sdk.profile.processing

import kotlinx.coroutines.flow.Flow

internal interface FineTuningPresetRepository {
    val fineTuningSettings: Flow<FineTuningSettings>

    suspend fun fetchPresets(): PresetAvailability

    suspend fun selectPresetType(presetType: PresetType)
}
