/*
 * Sends one ResetPasswordTrackingEvent per call, with properties built only by the auth-module
 * helper on an empty map.
 */
package io.mimi.sdk.authflow.step.password.input

import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.authflow.step.password.ResetPasswordTrackingEvent
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

/**
 * Defaults to the same MimiCore analytics service used by the other reset-password trackers, and
 * tests can inject their own.
 */
internal class TrackResetPasswordUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) : TrackResetPasswordUseCase {

    override operator fun invoke() {
        analyticsService.track(
            ResetPasswordTrackingEvent(
                properties = emptyMap<String, Any>().withAuthModuleProperties()
            )
        )
    }
}
