/*
 * Loads the personalization for a default Profile route with the given fitting and returns only
 * its preset; unlike the group variant, no active group is checked.
 */
package io.mimi.sdk.core.internal.processing.usecase

import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.internal.usecase.LoadSingleProfilePersonalizationUseCase
import io.mimi.sdk.core.model.MimiPersonalizationRoute
import io.mimi.sdk.core.model.personalization.Personalization.PersonalizationPreset

class FetchSingleProfilePresetParameterUseCaseImpl(
    private val loadUserPersonalizationUseCase: LoadSingleProfilePersonalizationUseCase,
) : FetchSingleProfilePresetParameterUseCase {
    override suspend operator fun invoke(fitting: Fitting): PersonalizationPreset {
        return performFetchUserPreset(fitting)
    }

    private suspend fun performFetchUserPreset(fitting: Fitting): PersonalizationPreset {
        // A new Profile route is built with its default arguments on every call.
        val route = MimiPersonalizationRoute.Profile()
        return loadUserPersonalizationUseCase(route, fitting).preset
    }
}
