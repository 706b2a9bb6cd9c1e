/*
 * Reports the start of the login auth flow as one analytics event, with flow set to login plus the
 * auth module properties.
 */
package io.mimi.sdk.authflow.step.login

import io.mimi.sdk.authflow.analytics.AuthFlowStartTrackingEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

/**
 * The default service comes from MimiCore.analytics with the same constant argument the other
 * login trackers use.
 */
internal class TrackAuthFlowStartLoginUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) : TrackAuthFlowStartLoginUseCase {

    override fun invoke() {
        // The event goes through trackWithDuration, not track, and carries the same flow property
        // as the finish event.
        analyticsService.trackWithDuration(
            AuthFlowStartTrackingEvent(
                properties = mapOf("flow" to "login").withAuthModuleProperties(),
            ),
        )
    }
}
