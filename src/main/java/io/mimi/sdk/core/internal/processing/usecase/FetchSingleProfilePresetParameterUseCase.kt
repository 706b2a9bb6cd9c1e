package io.mimi.sdk.core.internal.processing.usecase

import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.model.personalization.Personalization.PersonalizationPreset

/**
 * Interface defining the contract for fetching user-specific preset parameters.
 *
 * This interface abstracts the logic for retrieving user-specific personalization presets
 * based on the current fitting context.
 */
interface FetchSingleProfilePresetParameterUseCase {
    /**
     * Fetches the user personalization preset for the current fitting configuration
     *
     * @param fitting The current fitting configuration
     * @return PersonalizationPreset containing the preset parameters for the user
     */
    suspend operator fun invoke(fitting: Fitting): PersonalizationPreset
}
