/*
 * Reports the end of the login auth flow as one analytics event, with flow set to login plus the
 * auth module properties.
 */
package io.mimi.sdk.authflow.step.login

import io.mimi.sdk.authflow.analytics.AuthFlowFinishTrackingEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

/**
 * The default service comes from MimiCore.analytics with a constant argument, and a caller may
 * pass another AnalyticsService.
 */
internal class TrackAuthFlowFinishLoginUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) : TrackAuthFlowFinishLoginUseCase {

    override fun invoke() {
        // Uses plain track, while the start use case uses trackWithDuration for its matching
        // event.
        analyticsService.track(
            AuthFlowFinishTrackingEvent(
                properties = mapOf("flow" to "login").withAuthModuleProperties(),
            ),
        )
    }
}
