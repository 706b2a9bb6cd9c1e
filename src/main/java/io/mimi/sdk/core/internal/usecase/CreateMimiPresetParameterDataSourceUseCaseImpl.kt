/*
 * Chooses and builds the preset parameter data source for a personalization mode. Each of the
 * three built-in modes gets a data source that wraps the mode's fitting and one injected fetch or
 * load use case. A custom mode supplies its own source, and manual mode gets none.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.processing.MimiPresetParameterDataSource
import io.mimi.sdk.core.controller.processing.config.PersonalizationModeConfiguration
import io.mimi.sdk.core.internal.processing.datasource.MimiGroupPresetParameterDataSource
import io.mimi.sdk.core.internal.processing.datasource.MimiSinglePresetParameterDataSource
import io.mimi.sdk.core.internal.processing.datasource.MimiUpDownPresetParameterDataSource
import io.mimi.sdk.core.internal.processing.usecase.FetchGroupPresetParameterUseCase
import io.mimi.sdk.core.internal.processing.usecase.FetchSingleProfilePresetParameterUseCase

internal class CreateMimiPresetParameterDataSourceUseCaseImpl(
    private val fetchSingleProfilePresetParameterUseCase: FetchSingleProfilePresetParameterUseCase,
    private val fetchGroupPresetParameterUseCaseImpl: FetchGroupPresetParameterUseCase,
    private val loadPersonalizationUpDownPresetUseCase: LoadPersonalizationUpDownPresetUseCase
) : CreateMimiPresetParameterDataSourceUseCase {

    override fun invoke(dataSourceType: PersonalizationModeConfiguration): MimiPresetParameterDataSource? {
        // The built-in modes get a new instance on each call, so two calls with equal
        // configurations do not return the same object. A Custom configuration returns the very
        // source it carries.
        return when (dataSourceType) {
            is PersonalizationModeConfiguration.SinglePreset -> MimiSinglePresetParameterDataSource(
                fitting = dataSourceType.fitting,
                fetchSingleProfilePresetParameterUseCase = fetchSingleProfilePresetParameterUseCase
            )
            is PersonalizationModeConfiguration.FineTuning -> MimiUpDownPresetParameterDataSource(
                fitting = dataSourceType.fitting,
                loadPersonalizationUpDownPresetUseCase = loadPersonalizationUpDownPresetUseCase
            )
            is PersonalizationModeConfiguration.Group -> MimiGroupPresetParameterDataSource(
                fitting = dataSourceType.fitting,
                fetchGroupPresetParameterUseCase = fetchGroupPresetParameterUseCaseImpl
            )
            is PersonalizationModeConfiguration.Custom -> dataSourceType.dataSource
            // Manual is matched by equality rather than by type. The null result means no data
            // source supplies presets in this mode.
            PersonalizationModeConfiguration.Manual -> null
        }
    }

}
