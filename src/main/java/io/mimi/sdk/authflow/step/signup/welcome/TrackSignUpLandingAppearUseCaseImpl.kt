/*
 * Sends one sign-up landing-appear analytics event per invoke, through the given AnalyticsService
 * or, by default, the one MimiCore.analytics returns for the fixed key string.
 */
package io.mimi.sdk.authflow.step.signup.welcome

import io.mimi.sdk.authflow.analytics.SignUpLandingAppearTrackingEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

class TrackSignUpLandingAppearUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) : TrackSignUpLandingAppearUseCase {
    override fun invoke() {
        // Each event starts from an empty property map, so withAuthModuleProperties supplies all
        // of its properties.
        analyticsService.track(
            SignUpLandingAppearTrackingEvent(
                properties = emptyMap<String, Any>()
                    .withAuthModuleProperties()
            )
        )
    }
}
