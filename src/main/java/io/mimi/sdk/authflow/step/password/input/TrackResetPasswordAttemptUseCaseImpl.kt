/*
 * Sends one ResetPasswordAttemptTrackingEvent to analytics per invoke, with properties built by
 * the auth-module helper on an empty map.
 */
package io.mimi.sdk.authflow.step.password.input

import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.authflow.step.password.ResetPasswordAttemptTrackingEvent
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

/**
 * The analytics service defaults to the one MimiCore returns for a fixed key, and tests can pass
 * their own.
 */
internal class TrackResetPasswordAttemptUseCaseImpl(
    private val analyticsService: AnalyticsService =
        MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) : TrackResetPasswordAttemptUseCase {

    override operator fun invoke() {
        analyticsService.track(
            ResetPasswordAttemptTrackingEvent(
                properties = emptyMap<String, Any>().withAuthModuleProperties()
            )
        )
    }
}
