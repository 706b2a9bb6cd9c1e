/*
 * Defines the closed set of events carrying processing parameter state changes, fine-tuning preset
 * availability and selection, and session activation or deactivation, so a when over DataEvent can
 * be exhaustive.
 */
package io.mimi.sdk.profile.processing

import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.internal.processing.ProcessingParameterState
import io.mimi.sdk.core.model.personalization.Personalization

internal sealed class DataEvent {
    internal data class PresetParameterChanged(val state: ProcessingParameterState<Personalization.PersonalizationPreset?>) : DataEvent()
    internal data class IsEnabledParameterChanged(val state: ProcessingParameterState<Boolean>) : DataEvent()
    internal data class IntensityParameterChanged(val state: ProcessingParameterState<Double>) : DataEvent()
    internal data class FineTuningPresetSettingsChanged(val availability: PresetAvailability, val selection: PresetType) : DataEvent()
    internal data class SessionActivated(val session: ProcessingSession) : DataEvent()
    /**
     * Deactivation carries no payload, so it is a singleton and every deactivation event compares
     * equal.
     */
    internal object SessionDeactivated : DataEvent()
}
