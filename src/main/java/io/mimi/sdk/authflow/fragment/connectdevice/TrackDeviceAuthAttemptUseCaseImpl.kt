/*
 * Records each device authentication attempt as an event.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

/**
 * The service defaults to one from MimiCore and can be replaced through the constructor.
 */
internal class TrackDeviceAuthAttemptUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) : TrackDeviceAuthAttemptUseCase {

    override fun invoke() {
        // There are no event-specific properties, so only what withAuthModuleProperties adds to an
        // empty map is sent.
        val props = emptyMap<String, Any>().withAuthModuleProperties()

        analyticsService.track(DeviceAuthAttemptEvent(properties = props))
    }
}
