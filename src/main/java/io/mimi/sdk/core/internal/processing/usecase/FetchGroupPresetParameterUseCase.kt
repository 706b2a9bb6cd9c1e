package io.mimi.sdk.core.internal.processing.usecase

import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.model.personalization.Personalization.PersonalizationPreset

/**
 * Interface defining the contract for fetching group-based preset parameters.
 *
 * This interface abstracts the logic for retrieving group-specific personalization presets
 * based on the current fitting context.
 */
interface FetchGroupPresetParameterUseCase {
    /**
     * Fetches the group personalization preset for the given fitting configuration
     *
     * @param fitting The current fitting configuration
     * @return PersonalizationPreset containing the preset parameters for the group
     */
    suspend operator fun invoke(fitting: Fitting): PersonalizationPreset
}
