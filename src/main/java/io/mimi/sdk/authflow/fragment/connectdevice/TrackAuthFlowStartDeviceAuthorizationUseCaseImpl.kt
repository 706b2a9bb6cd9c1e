/*
 * Sends the device-authorization start event, with the flow name passed through
 * withAuthModuleProperties.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.authflow.analytics.AuthFlowStartTrackingEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

/**
 * Defaults to a MimiCore analytics service, which callers may replace through the constructor.
 */
internal class TrackAuthFlowStartDeviceAuthorizationUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) : TrackAuthFlowStartDeviceAuthorizationUseCase {

    override fun invoke() {
        val props = mapOf("flow" to "deviceAuthorization").withAuthModuleProperties()

        // In these files, only this event goes through trackWithDuration; the other events use
        // track.
        analyticsService.trackWithDuration(AuthFlowStartTrackingEvent(properties = props))
    }
}
