/*
 * Resolves the personalization preset for a fitting, drawing on either the active group or the
 * user's own profile. invoke asks getActiveGroupValueUseCase once per call and hands off to one of
 * two private helpers. Each helper loads a full personalization and keeps only its preset.
 */
package io.mimi.sdk.core.internal.processing.usecase

import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.internal.usecase.GetActiveGroupValueUseCase
import io.mimi.sdk.core.internal.usecase.LoadGroupPersonalizationUseCase
import io.mimi.sdk.core.internal.usecase.LoadSingleProfilePersonalizationUseCase
import io.mimi.sdk.core.model.MimiPersonalizationRoute
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.personalization.Personalization.PersonalizationPreset

class FetchGroupPresetParameterUseCaseImpl(
    private val getActiveGroupValueUseCase: GetActiveGroupValueUseCase,
    private val loadGroupPersonalizationUseCase: LoadGroupPersonalizationUseCase,
    private val loadSingleProfilePersonalizationUseCase: LoadSingleProfilePersonalizationUseCase,
) : FetchGroupPresetParameterUseCase {
    override suspend operator fun invoke(fitting: Fitting): PersonalizationPreset {
        val activeGroup = getActiveGroupValueUseCase()
        // A null active group means no group is selected, so the preset falls back to the
        // single-profile load for the same fitting.
        return if (activeGroup != null) {
            performFetchGroupPreset(activeGroup, fitting)
        } else {
            performFetchUserPreset(fitting)
        }
    }

    private suspend fun performFetchGroupPreset(
        activeGroup: MimiGroup,
        fitting: Fitting
    ): PersonalizationPreset {
        return loadGroupPersonalizationUseCase(activeGroup, fitting).preset
    }

    private suspend fun performFetchUserPreset(fitting: Fitting): PersonalizationPreset {
        // A new default Profile route is built on each call, so this branch follows the same path
        // as FetchSingleProfilePresetParameterUseCaseImpl.
        val route = MimiPersonalizationRoute.Profile()
        return loadSingleProfilePersonalizationUseCase(route, fitting).preset
    }
}
