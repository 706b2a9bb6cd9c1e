/*
 * Reports a chosen processing intensity: invoke records the raw intensity under the value key and
 * the preset type's short label under the preset type key, extends the map with
 * withProfileModuleProperties and tracks it as a ProcessingSetIntensityEvent.
 */
package io.mimi.sdk.profile.processing.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.profile.analytics.withProfileModuleProperties
import io.mimi.sdk.profile.processing.PresetType

/**
 * Analytics Use Case for tracking that the preset processing level has been set.
 */
internal class TrackProcessingSetIntensityUseCase(
    private val analyticsService: AnalyticsService =
        MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    /**
     * The intensity is sent as given, with no range check or rounding.
     */
    operator fun invoke(
        intensity: Double,
        presetType: PresetType,
    ) {
        val properties =
            mapOf(
                VALUE_PROPERTY_NAME to intensity,
                PRESET_TYPE_PROPERTY_NAME to presetType.toAnalyticsPropertyValue(),
            ).withProfileModuleProperties()

        val event = ProcessingSetIntensityEvent(properties = properties)
        analyticsService.track(event)
    }
}
