/*
 * Builds an auth-flow finish event whose properties are a single "flow" entry set to "signUp",
 * passed through withAuthModuleProperties, and sends it with track on the analytics service that
 * MimiCore provides by default. Tests can inject a different AnalyticsService through the
 * constructor.
 */
package io.mimi.sdk.authflow.step.signup.common

import io.mimi.sdk.authflow.analytics.AuthFlowFinishTrackingEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackAuthFlowFinishSignUpUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics(
        "21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"
    )
): TrackAuthFlowFinishSignUpUseCase {
    override fun invoke() {
        val properties = withAuthModuleProperties(mapOf("flow" to "signUp"))
        val event = AuthFlowFinishTrackingEvent(
            properties = properties
        )
        analyticsService.track(event)
    }
}
