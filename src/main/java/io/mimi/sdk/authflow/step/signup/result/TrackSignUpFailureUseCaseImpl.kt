/*
 * Reports a failed sign-up to analytics. The exception's error properties are added to an empty
 * map first, then the auth module's properties, and the result is sent as a failure event through
 * the injected service.
 */
package io.mimi.sdk.authflow.step.signup.result

import io.mimi.sdk.authflow.analytics.SignUpFailureEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.core.internal.analytics.withErrorProperties

/**
 * A use case that tracks that sign up failed.
 */
internal class TrackSignUpFailureUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("ANALYTICS_KEY_PLACEHOLDER")
) : TrackSignUpFailureUseCase {

    /**
     * SignUpResultStep passes every non-cancellation exception caught during registration, whether
     * or not it is an error response.
     */
    override fun invoke(exception: Exception) {
        val eventProperties = emptyMap<String, Any>()
            .withErrorProperties(exception)
            .withAuthModuleProperties()

        val event = SignUpFailureEvent(properties = eventProperties)
        analyticsService.track(event)
    }
}
