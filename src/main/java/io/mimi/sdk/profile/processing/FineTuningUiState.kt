/*
 * UI state whose selection is never null; the default selects RECOMMENDED while still marking
 * every preset, RECOMMENDED included, unavailable.
 */
package io.mimi.sdk.profile.processing

internal data class FineTuningUiState(
    val presetSelection: PresetType,
    val presetAvailability: PresetAvailability
) {
    companion object {
        val default: FineTuningUiState =
            FineTuningUiState(
                PresetType.RECOMMENDED,
                PresetAvailability(softer = false, recommended = false, richer = false)
            )
    }
}
