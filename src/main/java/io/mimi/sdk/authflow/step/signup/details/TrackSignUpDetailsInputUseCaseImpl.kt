/*
 * Reports the sign-up details input by sending one event to the analytics service, which a caller
 * can replace through the constructor.
 */
package io.mimi.sdk.authflow.step.signup.details

import io.mimi.sdk.authflow.analytics.SignUpDetailsInputTrackingEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackSignUpDetailsInputUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) : TrackSignUpDetailsInputUseCase {

    override fun invoke(name: String) {
        // Only whether a name was entered is sent, never the name itself: "" gives
        // provided_name=false and "x" gives true.
        val properties = mapOf(
            "provided_name" to name.isNotEmpty()
        ).withAuthModuleProperties()
        val event = SignUpDetailsInputTrackingEvent(properties = properties)
        analyticsService.track(event)
    }

}
