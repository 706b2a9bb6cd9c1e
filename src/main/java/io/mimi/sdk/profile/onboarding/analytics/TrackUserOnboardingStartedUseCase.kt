/*
 * Sends a profile onboarding start event to the analytics service each time the use case is
 * invoked, with the show_intro flag passed through withProfileModuleProperties.
 */
package io.mimi.sdk.profile.onboarding.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.profile.analytics.ProfileOnboardingStartEvent
import io.mimi.sdk.profile.analytics.withProfileModuleProperties

/**
 * UseCase for tracking when a user initiates the Mimi onboarding flow.
 */
class TrackUserOnboardingStartedUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) {

    /**
     * showIntroduction is recorded under the show_intro key, so starts with and without the
     * introduction can be told apart.
     */
    operator fun invoke(showIntroduction: Boolean) {
        val properties = withProfileModuleProperties(
            mapOf(
                "show_intro" to showIntroduction,
            )
        )
        analyticsService.trackWithDuration(ProfileOnboardingStartEvent(properties = properties))
    }
}
