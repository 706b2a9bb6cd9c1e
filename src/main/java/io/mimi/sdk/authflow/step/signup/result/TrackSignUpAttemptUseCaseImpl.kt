/*
 * Records that a sign-up attempt began. It builds an empty property map, extends it with the auth
 * module's properties and sends it as one event through the injected analytics service.
 */
package io.mimi.sdk.authflow.step.signup.result

import io.mimi.sdk.authflow.analytics.SignUpAttemptTrackingEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

/**
 * A use case that tracks the sign up attempt.
 */
internal class TrackSignUpAttemptUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("ANALYTICS_KEY_PLACEHOLDER")
) : TrackSignUpAttemptUseCase {

    /**
     * SignUpResultStep calls this once for each registration try that has a non-empty email and
     * password.
     */
    override fun invoke() {
        val eventProperties = emptyMap<String, Any?>()
            .withAuthModuleProperties()

        val event = SignUpAttemptTrackingEvent(properties = eventProperties)
        analyticsService.track(event)
    }
}
