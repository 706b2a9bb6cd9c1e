/*
 * Records the reset-screen appear event through an injectable analytics service.
 */
package io.mimi.sdk.authflow.step.password.input

import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.authflow.step.password.ResetPasswordAppearTrackingEvent
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackPasswordResetAppearUseCaseImpl constructor(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_KEY")
) : TrackPasswordResetAppearUseCase {
    override fun invoke() {
        val event = ResetPasswordAppearTrackingEvent(
            properties = emptyMap<String, Any>().withAuthModuleProperties()
        )
        analyticsService.track(event)
    }
}
