/*
 * Supplies the group preset for one fixed fitting by delegating each load to
 * FetchGroupPresetParameterUseCase.
 */
package io.mimi.sdk.core.internal.processing.datasource

import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.controller.processing.MimiPresetParameterDataSource
import io.mimi.sdk.core.internal.processing.usecase.FetchGroupPresetParameterUseCase
import io.mimi.sdk.core.model.personalization.Personalization.PersonalizationPreset

internal class MimiGroupPresetParameterDataSource(
    private val fitting: Fitting,
    private val fetchGroupPresetParameterUseCase: FetchGroupPresetParameterUseCase
) : MimiPresetParameterDataSource {

    /**
     * @return the group preset loaded by [FetchGroupPresetParameterUseCase] for [fitting];
     * [current] is not used.
     */
    override suspend fun load(current: PersonalizationPreset?): PersonalizationPreset? {
        // The fitting given at construction is passed on every call, and the use case result, null
        // included, is returned unchanged.
        return fetchGroupPresetParameterUseCase(fitting)
    }
}
