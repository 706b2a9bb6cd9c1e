/*
 * Supplies the single profile preset for one fixed fitting by delegating each load to
 * FetchSingleProfilePresetParameterUseCase.
 */
package io.mimi.sdk.core.internal.processing.datasource

import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.controller.processing.MimiPresetParameterDataSource
import io.mimi.sdk.core.internal.processing.usecase.FetchSingleProfilePresetParameterUseCase
import io.mimi.sdk.core.model.personalization.Personalization.PersonalizationPreset

internal class MimiSinglePresetParameterDataSource(
    private val fitting: Fitting,
    private val fetchSingleProfilePresetParameterUseCase: FetchSingleProfilePresetParameterUseCase
) : MimiPresetParameterDataSource {

    /**
     * @return the single profile preset loaded by [FetchSingleProfilePresetParameterUseCase] for [fitting];
     * [current] is not used.
     */
    override suspend fun load(current: PersonalizationPreset?): PersonalizationPreset? {
        // The use case result, null included, is passed straight through; unlike the up/down
        // source, the current preset plays no part in the choice.
        return fetchSingleProfilePresetParameterUseCase(fitting)
    }
}
