/*
 * Sends one analytics event per call describing a failed password reset, with properties taken
 * from the exception plus the auth-module properties.
 */
package io.mimi.sdk.authflow.step.password.input

import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.authflow.step.password.ResetPasswordFailureTrackingEvent
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.core.internal.analytics.withErrorProperties

internal class TrackResetPasswordFailureUseCaseImpl(
    private val analyticsService: AnalyticsService =
        MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) : TrackResetPasswordFailureUseCase {

    override operator fun invoke(exception: Exception) {
        analyticsService.track(
            ResetPasswordFailureTrackingEvent(
                properties = emptyMap<String, Any>()
                    .withErrorProperties(exception = exception)
                    .withAuthModuleProperties()
            )
        )
    }
}
