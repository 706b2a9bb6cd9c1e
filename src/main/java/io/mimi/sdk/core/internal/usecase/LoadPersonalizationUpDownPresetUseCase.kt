/*
 * Contract for loading the up/down preset that belongs to a given fitting.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.model.personalization.updown.UpDownPreset

interface LoadPersonalizationUpDownPresetUseCase {
    suspend operator fun invoke(fitting: Fitting): UpDownPreset
}
