/*
 * Sends one analytics event when the login credentials appear, with only the auth module
 * properties, which are added to an empty map.
 */
package io.mimi.sdk.authflow.step.login

import io.mimi.sdk.authflow.analytics.LoginCredentialsAppearTrackingEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

/**
 * The default analytics service comes from MimiCore.analytics with a constant argument, and a
 * caller may pass another.
 */
internal class TrackLoginCredentialsAppearUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) : TrackLoginCredentialsAppearUseCase {

    override fun invoke() {
        // The event does not depend on any input, so repeated calls send identical events.
        analyticsService.track(
            LoginCredentialsAppearTrackingEvent(
                properties = mapOf<String, Any>().withAuthModuleProperties(),
            ),
        )
    }
}
