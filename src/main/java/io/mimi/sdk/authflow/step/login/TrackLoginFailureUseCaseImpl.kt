/*
 * Sends one login-failure analytics event whose properties come from the given exception and from
 * the auth module.
 */
package io.mimi.sdk.authflow.step.login

import io.mimi.sdk.authflow.analytics.LoginFailureEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.core.internal.analytics.withErrorProperties

/**
 * The default analytics service comes from MimiCore.analytics with a constant argument, and a
 * caller may pass another.
 */
internal class TrackLoginFailureUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) : TrackLoginFailureUseCase {

    override fun invoke(exception: Exception) {
        // The properties start as an empty map. withErrorProperties applies the exception's data
        // first, and withAuthModuleProperties is applied to that result.
        analyticsService.track(
            LoginFailureEvent(
                properties = mapOf<String, Any>()
                    .withErrorProperties(exception)
                    .withAuthModuleProperties(),
            ),
        )
    }
}
