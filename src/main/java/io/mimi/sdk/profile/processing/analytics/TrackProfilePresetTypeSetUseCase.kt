/*
 * Reports which preset type was set, sending only its short label (RICHER becomes "rich", for
 * example) plus whatever withProfileModuleProperties adds, as a ProfilePresetTypeSetEvent through
 * the injected or default analytics service.
 */
package io.mimi.sdk.profile.processing.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.profile.analytics.withProfileModuleProperties
import io.mimi.sdk.profile.processing.PresetType

/**
 * Analytics Use Case for tracking that a given preset type has been set.
 */
internal class TrackProfilePresetTypeSetUseCase(
    private val analyticsService: AnalyticsService =
        MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke(presetType: PresetType) {
        val properties =
            mapOf(
                PRESET_TYPE_PROPERTY_NAME to presetType.toAnalyticsPropertyValue(),
            ).withProfileModuleProperties()

        // The event keeps its default name; only the properties vary between calls.
        val event = ProfilePresetTypeSetEvent(properties = properties)
        analyticsService.track(event)
    }
}
