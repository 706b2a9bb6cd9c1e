/*
 * Tracks the profile appearing by building a property map that holds only the profile module's
 * properties and sending it as one event.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

/**
 * The default service comes from MimiCore.analytics with a fixed key, and a caller can pass its
 * own.
 */
internal class TrackProfileAppearUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke() {
        val properties = emptyMap<String, Any?>().withProfileModuleProperties()

        // This calls trackWithDuration, while every other use case shown here calls plain track.
        analyticsService.trackWithDuration(ProfileAppearTrackingEvent(properties = properties))
    }
}
