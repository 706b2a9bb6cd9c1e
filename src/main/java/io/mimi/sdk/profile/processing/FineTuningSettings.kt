/*
 * Holds the chosen preset type, which is null when none is chosen, with preset availability; the
 * default has no selection and no available preset.
 */
package io.mimi.sdk.profile.processing

internal data class FineTuningSettings(
    val selectedPresetType: PresetType?,
    val availability: PresetAvailability
) {
    companion object {
        val default: FineTuningSettings =
            FineTuningSettings(
                selectedPresetType = null,
                availability = PresetAvailability(softer = false, recommended = false, richer = false)
            )
    }
}
