package io.mimi.sdk.core.internal.processing.datasource

import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.controller.processing.MimiPresetParameterDataSource
import io.mimi.sdk.core.internal.usecase.LoadPersonalizationUpDownPresetUseCase
import io.mimi.sdk.core.model.personalization.Personalization.PersonalizationPreset
import io.mimi.sdk.core.model.personalization.updown.UpDownPreset
import io.mimi.sdk.core.util.Log

internal class MimiUpDownPresetParameterDataSource(
    private val fitting: Fitting,
    private val loadPersonalizationUpDownPresetUseCase: LoadPersonalizationUpDownPresetUseCase
) : MimiPresetParameterDataSource {

    private val log by Log

    /**
     * @return the preset to apply, chosen from the up/down presets loaded by
     * [LoadPersonalizationUpDownPresetUseCase] for [fitting] and the [current] preset.
     */
    override suspend fun load(current: PersonalizationPreset?): PersonalizationPreset? {
        return loadPersonalizationUpDownPresetUseCase(fitting).applicablePreset(
            currentPreset = current
        )
    }

    /**
     * If [currentPreset] is already up, down, or the default preset payload, then return [currentPreset]
     * otherwise return default preset payload
     *
     * If [currentPreset] is null, return default preset payload
     */
    private fun UpDownPreset.applicablePreset(
        currentPreset: PersonalizationPreset?
    ): PersonalizationPreset? =
        if (presets.default?.payload == null) {
            // With no default payload there is nothing to fall back to, so the current preset is
            // kept as is, even when it is null.
            log.w("Unexpected missing default updown preset payload: using current preset")
            currentPreset
        } else {
            if (currentPreset == null) {
                // The default payload was checked for null above, so these !! cannot throw.
                presets.default!!.payload!!.toPersonalizationPreset()
            } else {
                // A current preset matching up, down or default is kept. Any other preset is
                // replaced by the default.
                if (this.contains(currentPreset)) {
                    currentPreset
                } else {
                    presets.default!!.payload!!.toPersonalizationPreset()
                }
            }
        }

    /**
     * Only payloads are compared, so any preset whose payload equals one of the three counts as
     * contained.
     */
    private fun UpDownPreset.contains(
        preset: PersonalizationPreset
    ): Boolean =
        presets.down?.payload == preset.payload
            || presets.default?.payload == preset.payload
            || presets.up?.payload == preset.payload
}
