/*
 * Records a completed sign-up by sending an event that carries only the auth module's properties
 * through the injected analytics service.
 */
package io.mimi.sdk.authflow.step.signup.result

import io.mimi.sdk.authflow.analytics.SignUpTrackingEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

/**
 * A use case that tracks that sign up occurred.
 */
internal class TrackSignUpUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("ANALYTICS_KEY_PLACEHOLDER")
) : TrackSignUpUseCase {

    /**
     * SignUpResultStep calls this only after authenticate returns, once for each successful
     * registration.
     */
    override fun invoke() {
        val eventProperties = emptyMap<String, Any?>()
            .withAuthModuleProperties()

        val event = SignUpTrackingEvent(properties = eventProperties)
        analyticsService.track(event)
    }
}
