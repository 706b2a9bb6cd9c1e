/*
 * Contract for turning a personalization mode configuration into the source of its preset
 * parameters, or null when none applies.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.processing.MimiPresetParameterDataSource
import io.mimi.sdk.core.controller.processing.config.PersonalizationModeConfiguration

internal interface CreateMimiPresetParameterDataSourceUseCase {
    operator fun invoke(dataSourceType: PersonalizationModeConfiguration): MimiPresetParameterDataSource?
}
