/*
 * Records the outcome of the camera permission request, with the granted flag as an event
 * property.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

/**
 * By default the service is taken from MimiCore, and it can be supplied through the constructor.
 */
internal class TrackDeviceAuthCameraPermissionRequestUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) : TrackDeviceAuthCameraPermissionRequestUseCase {

    override fun invoke(granted: Boolean) {
        // For example, a refusal sends "granted" set to false, passed through
        // withAuthModuleProperties.
        val props = mapOf("granted" to granted).withAuthModuleProperties()

        analyticsService.track(DeviceAuthCameraPermissionRequestTrackingEvent(properties = props))
    }
}
