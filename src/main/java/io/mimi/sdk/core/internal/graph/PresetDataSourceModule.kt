/*
 * Builds the use case that creates preset-parameter data sources, wiring in three preset-fetching
 * use cases taken from the use case module.
 */
package io.mimi.sdk.core.internal.graph

import io.mimi.sdk.core.internal.usecase.CreateMimiPresetParameterDataSourceUseCaseImpl

internal class PresetDataSourceModule(
    private val useCaseModule: UsecaseModule
) {
    /**
     * Each call constructs a new instance and asks the module for all three dependencies again.
     */
    internal fun provideCreateMimiPresetParameterDataSourceUseCase() =
        CreateMimiPresetParameterDataSourceUseCaseImpl(
            fetchSingleProfilePresetParameterUseCase = useCaseModule.provideFetchUserPresetParameterUseCase(),
            fetchGroupPresetParameterUseCaseImpl = useCaseModule.provideFetchGroupPresetParameterUseCase(),
            loadPersonalizationUpDownPresetUseCase = useCaseModule.provideLoadPersonalizationUpDownPresetUseCase(),
        )
}
