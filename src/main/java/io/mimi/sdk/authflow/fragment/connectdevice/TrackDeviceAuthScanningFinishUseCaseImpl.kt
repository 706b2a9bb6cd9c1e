/*
 * Records a device-authorization scanning-finish analytics event on each call. Its properties are
 * only what withAuthModuleProperties adds to an empty map, and the service defaults to
 * MimiCore.analytics but can be replaced through the constructor.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackDeviceAuthScanningFinishUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics(
        "21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"
    )
): TrackDeviceAuthScanningFinishUseCase {
    override fun invoke() {
        analyticsService.track(DeviceAuthScanningFinishTrackingEvent(properties = withAuthModuleProperties(emptyMap())))
    }

}
