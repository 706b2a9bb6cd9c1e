/*
 * Implements PersonalizationController by handing every operation to injected use cases, and it
 * holds no state of its own. The two observables are fetched once, when the controller is built,
 * so every caller reads the same instances for the controller's lifetime. The two suspend loaders
 * pass their arguments through unchanged and return the use case's result as is.
 */
package io.mimi.sdk.core.internal.personalization

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.controller.PersonalizationController
import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.internal.usecase.GetPersonalizationVisualizationUseCase
import io.mimi.sdk.core.internal.usecase.GetUpDownPresetsStateUseCase
import io.mimi.sdk.core.internal.usecase.LoadPersonalizationUpDownPresetUseCase
import io.mimi.sdk.core.internal.usecase.LoadSingleProfilePersonalizationUseCase
import io.mimi.sdk.core.model.MimiPersonalizationRoute
import io.mimi.sdk.core.model.personalization.Personalization
import io.mimi.sdk.core.model.personalization.PersonalizationVisualization
import io.mimi.sdk.core.model.personalization.updown.UpDownPreset

/**
 * The two load use cases are kept as fields for later calls. The two state use cases are plain
 * constructor parameters, used only while the fields are set up.
 */
internal class PersonalizationControllerImpl(
    private val loadSingleProfilePersonalizationUseCase: LoadSingleProfilePersonalizationUseCase,
    private val loadPersonalizationUpDownPresetUseCase: LoadPersonalizationUpDownPresetUseCase,
    getPersonalizationVisualizationUseCase: GetPersonalizationVisualizationUseCase,
    getUpDownPresetsStateUseCase: GetUpDownPresetsStateUseCase
) : PersonalizationController {

    override val visualization: MimiObservable<AsyncState<PersonalizationVisualization?>> =
        getPersonalizationVisualizationUseCase()
    override val upDownPresets: MimiObservable<AsyncState<UpDownPreset?>> = getUpDownPresetsStateUseCase()

    /**
     * Suspends until the single-profile use case finishes; nothing here catches errors, so any
     * exception it throws reaches the caller.
     */
    override suspend fun load(
        route: MimiPersonalizationRoute,
        fitting: Fitting
    ): Personalization {
        return loadSingleProfilePersonalizationUseCase(route, fitting)
    }

    override suspend fun loadUpDownPreset(fitting: Fitting): UpDownPreset {
        return loadPersonalizationUpDownPresetUseCase(fitting)
    }
}
