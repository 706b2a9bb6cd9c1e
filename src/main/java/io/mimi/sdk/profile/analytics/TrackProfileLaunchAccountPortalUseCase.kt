/*
 * Tracks a launch of the account portal, sending the sender string given by the caller together
 * with the profile module's properties.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackProfileLaunchAccountPortalUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke(sender: String) {
        // The map starts with only the sender entry, and the module properties are then added to
        // it.
        val properties = mapOf<String, Any?>("sender" to sender).withProfileModuleProperties()

        analyticsService.track(ProfileLaunchAccountPortalTrackingEvent(properties = properties))
    }
}
