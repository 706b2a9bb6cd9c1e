/*
 * Sends the device-authorization finish event through an AnalyticsService. The flow name is put in
 * a map and passed through withAuthModuleProperties before tracking.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.authflow.analytics.AuthFlowFinishTrackingEvent
import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

/**
 * The default service comes from MimiCore, and the constructor parameter lets callers pass another
 * AnalyticsService.
 */
internal class TrackAuthFlowFinishDeviceAuthorizationUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) : TrackAuthFlowFinishDeviceAuthorizationUseCase {

    override fun invoke() {
        // The "flow" entry names deviceAuthorization, and withAuthModuleProperties builds the
        // final property map from it.
        val props = mapOf("flow" to "deviceAuthorization").withAuthModuleProperties()

        analyticsService.track(AuthFlowFinishTrackingEvent(properties = props))
    }
}
