/*
 * Reports that the sign-up details screen appeared by sending one event to the analytics service,
 * which a caller can replace through the constructor.
 */
package io.mimi.sdk.authflow.step.signup.details

import io.mimi.sdk.authflow.analytics.SignUpDetailsAppearTrackingEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackSignUpDetailsAppearUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) : TrackSignUpDetailsAppearUseCase {

    override fun invoke() {
        // The event carries no screen-specific data, only the auth-module properties added to an
        // empty map.
        val properties = emptyMap<String, Any>().withAuthModuleProperties()
        val event = SignUpDetailsAppearTrackingEvent(properties = properties)
        analyticsService.track(event)
    }

}
