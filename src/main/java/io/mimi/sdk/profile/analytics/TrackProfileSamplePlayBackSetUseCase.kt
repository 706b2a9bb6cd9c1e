/*
 * Tracks a change to the sample playback setting, sending whether playback is enabled together
 * with the profile module's properties.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackProfileSamplePlayBackSetUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    /**
     * When called with no argument, enabled defaults to false, so the event records playback as
     * disabled.
     */
    operator fun invoke(enabled: Boolean = false) {
        val properties = mapOf<String, Any?>("enabled" to enabled).withProfileModuleProperties()

        analyticsService.track(ProfileSamplePlayBackSetEvent(properties = properties))
    }
}
