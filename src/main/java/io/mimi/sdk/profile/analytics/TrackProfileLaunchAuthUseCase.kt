/*
 * Tracks a launch of authentication, recording both the sender and the flow strings together with
 * the profile module's properties.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackProfileLaunchAuthUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    /**
     * Both arguments go into the map as they are, under the keys sender and flow, with no
     * checking.
     */
    operator fun invoke(sender: String, flow: String) {
        val properties = mapOf<String, Any?>("sender" to sender, "flow" to flow)
            .withProfileModuleProperties()

        analyticsService.track(ProfileLaunchAuthTrackingEvent(properties = properties))
    }
}
