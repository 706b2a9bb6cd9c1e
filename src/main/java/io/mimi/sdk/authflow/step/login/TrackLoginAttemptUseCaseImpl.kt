/*
 * Sends one login-attempt analytics event whose only properties are the auth module properties,
 * added to an empty map.
 */
package io.mimi.sdk.authflow.step.login

import io.mimi.sdk.authflow.analytics.LoginAttemptTrackingEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

/**
 * The default analytics service comes from MimiCore.analytics with a constant argument, and a
 * caller may pass another.
 */
internal class TrackLoginAttemptUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) : TrackLoginAttemptUseCase {

    override fun invoke() {
        // No per-call data is sent, so every call produces an identical event.
        analyticsService.track(
            LoginAttemptTrackingEvent(
                properties = mapOf<String, Any>().withAuthModuleProperties(),
            ),
        )
    }
}
