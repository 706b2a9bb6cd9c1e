/*
 * Reports the processing on/off choice: invoke puts the flag under the value key, passes the map
 * through withProfileModuleProperties, wraps it in a ProcessingSetEnabledTrackingEvent with its
 * default name and hands it to the injected or default analytics service.
 */
package io.mimi.sdk.profile.processing.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.profile.analytics.withProfileModuleProperties

/**
 * Analytics Use Case for tracking that enabled / disabled processing has been
 * set.
 */
class TrackProcessingSetEnabledUseCase(
    private val analyticsService: AnalyticsService =
        MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke(enabled: Boolean) {
        val properties =
            mapOf(
                VALUE_PROPERTY_NAME to enabled,
            ).withProfileModuleProperties()

        val trackingEvent = ProcessingSetEnabledTrackingEvent(properties = properties)
        analyticsService.track(trackingEvent)
    }
}
