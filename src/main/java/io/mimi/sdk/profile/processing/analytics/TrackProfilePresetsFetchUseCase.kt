/*
 * Reports which presets a fetch returned: invoke reduces the PresetAvailability flags to one batch
 * label, stores it under the preset batch key, extends the map with withProfileModuleProperties
 * and tracks a ProfilePresetsFetchEvent.
 */
package io.mimi.sdk.profile.processing.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.profile.analytics.withProfileModuleProperties
import io.mimi.sdk.profile.processing.PresetAvailability

/**
 * Analytics Use Case for tracking that a list of available presets has been
 * fetched.
 */
internal class TrackProfilePresetsFetchUseCase(
    private val analyticsService: AnalyticsService =
        MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke(presetAvailability: PresetAvailability) {
        val properties =
            mapOf(
                TRACKING_PROPERTY_NAME_PRESET_BATCH to presetAvailability.toAnalyticsPropertyValue(),
            ).withProfileModuleProperties()
        val event = ProfilePresetsFetchEvent(properties = properties)
        analyticsService.track(event)
    }

    /**
     * Branches are checked from the most flags to the fewest, so recommended with both richer and
     * softer gives rec_rich_soft rather than rec_rich. Any state without recommended falls to
     * invalid, even if richer or softer is set.
     */
    private fun PresetAvailability.toAnalyticsPropertyValue() =
        when {
            recommended && richer && softer ->
                RECOMMENDED_RICH_SOFT_PROPERTY_VALUE
            recommended && richer ->
                RECOMMENDED_RICH_PROPERTY_VALUE
            recommended && softer ->
                RECOMMENDED_SOFT_PROPERTY_VALUE
            recommended ->
                RECOMMENDED_PROPERTY_VALUE
            else ->
                INVALID_PROPERTY_VALUE
        }
}
