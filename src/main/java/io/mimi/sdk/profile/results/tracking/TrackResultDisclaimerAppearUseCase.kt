/*
 * Records an analytics event when the results disclaimer appears, carrying only the profile-module
 * properties added to an empty map.
 */
package io.mimi.sdk.profile.results.tracking

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.profile.analytics.withProfileModuleProperties

internal class TrackResultDisclaimerAppearUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_KEY"),
) {
    operator fun invoke() {
        val props = emptyMap<String, Any?>()
            .withProfileModuleProperties()

        val trackingEvent = ResultsDisclaimerAppearTrackingEvent(properties = props)

        // Sent with plain track, not trackWithDuration as the results-appear event is.
        analyticsService.track(trackingEvent)
    }
}
