/*
 * Records the camera scanning-start event with trackWithDuration rather than track, unlike the
 * failure and finish use cases. Its properties come from withAuthModuleProperties over an empty
 * map, and the restart use case reaches this path by default.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackDeviceAuthScanningStartUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics(
        "21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"
    )
): TrackDeviceAuthScanningStartUseCase {
    override fun invoke() {
        analyticsService.trackWithDuration(DeviceAuthCameraScanningStartTrackingEvent(properties = withAuthModuleProperties(emptyMap())))
    }

}
