/*
 * Sends the user-verify analytics event through the module's analytics service. The properties
 * come from the shared profile-module helper.
 */
package io.mimi.sdk.profile.personalized.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.profile.analytics.UserVerifyTrackingEvent
import io.mimi.sdk.profile.analytics.withProfileModuleProperties

internal class TrackUserVerifyUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) {

    /**
     * An empty attribute map means only the module's default properties are attached to the event.
     */
    operator fun invoke() {
        analyticsService.track(
            UserVerifyTrackingEvent(
                properties = withProfileModuleProperties(
                    additionalAttributes = mapOf()
                )
            )
        )
    }
}
