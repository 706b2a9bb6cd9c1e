/*
 * Sends the disclaimer-shown analytics event. The properties come from the shared profile-module
 * helper, with no extra attributes added.
 */
package io.mimi.sdk.profile.personalized.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.profile.analytics.withProfileModuleProperties

internal class TrackProfileOnboardedShowDisclaimerUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) {

    /**
     * Each call tracks one new event. Nothing here deduplicates, so callers decide how often it
     * fires.
     */
    operator fun invoke() {
        analyticsService.track(
            ProfileOnboardedShowDisclaimerTrackingEvent(
                properties = withProfileModuleProperties(
                    additionalAttributes = mapOf()
                )
            )
        )
    }
}
