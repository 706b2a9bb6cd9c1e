/*
 * Tracks the profile disappearing by sending one event whose properties are only the profile
 * module's properties.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackProfileDisappearUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke() {
        val properties = emptyMap<String, Any?>().withProfileModuleProperties()

        // Plain track is used here, unlike the trackWithDuration call in the appear use case.
        analyticsService.track(ProfileDisappearTrackingEvent(properties = properties))
    }
}
