/*
 * Specializes the processing parameter data source for nullable PersonalizationPreset values.
 */
package io.mimi.sdk.core.controller.processing

import io.mimi.sdk.core.model.personalization.Personalization

interface MimiPresetParameterDataSource : MimiProcessingParameterDataSource<Personalization.PersonalizationPreset?>
