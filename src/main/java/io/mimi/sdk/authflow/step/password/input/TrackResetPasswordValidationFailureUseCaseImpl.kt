/*
 * Sends one ResetPasswordValidationFailureTrackingEvent per call, carrying only auth-module
 * properties.
 */
package io.mimi.sdk.authflow.step.password.input

import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.authflow.step.password.ResetPasswordValidationFailureTrackingEvent
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackResetPasswordValidationFailureUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) : TrackResetPasswordValidationFailureUseCase {

    /**
     * Unlike the failure tracker, this takes no exception, so no detail of the invalid input
     * reaches the event payload.
     */
    override operator fun invoke() {
        analyticsService.track(
            ResetPasswordValidationFailureTrackingEvent(
                properties = emptyMap<String, Any>().withAuthModuleProperties()
            )
        )
    }
}
