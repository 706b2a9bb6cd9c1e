/*
 * Records a camera permission failure during device authentication as an analytics event.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

/**
 * The analytics service is injectable and defaults to MimiCore's.
 */
internal class TrackDeviceAuthCameraPermissionFailureUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) : TrackDeviceAuthCameraPermissionFailureUseCase {

    override fun invoke() {
        // No event-specific properties are added, so the map starts empty before
        // withAuthModuleProperties.
        val props = emptyMap<String, Any>().withAuthModuleProperties()

        analyticsService.track(DeviceAuthCameraPermissionFailureTrackingEvent(properties = props))
    }
}
