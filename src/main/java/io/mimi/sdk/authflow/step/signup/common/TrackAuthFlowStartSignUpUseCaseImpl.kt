/*
 * Builds an auth-flow start event with the same "flow" = "signUp" properties as the finish use
 * case and hands it to the analytics service. Unlike the finish use case, it calls
 * trackWithDuration rather than track.
 */
package io.mimi.sdk.authflow.step.signup.common

import io.mimi.sdk.authflow.analytics.AuthFlowStartTrackingEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackAuthFlowStartSignUpUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics(
        "21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"
    )
): TrackAuthFlowStartSignUpUseCase {
    override fun invoke() {
        val properties = withAuthModuleProperties(mapOf("flow" to "signUp"))
        val event = AuthFlowStartTrackingEvent(
            properties = properties
        )
        analyticsService.trackWithDuration(event)
    }
}
