/*
 * Records a device-authorization scanning-failure analytics event on each call. Its properties are
 * only what withAuthModuleProperties adds to an empty map, and the AnalyticsService defaults to
 * MimiCore.analytics but can be passed in.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackDeviceAuthScanningFailureUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics(
        "21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"
    )
): TrackDeviceAuthScanningFailureUseCase {
    override fun invoke() {
        analyticsService.track(DeviceAuthScanningFailureTrackingEvent(properties = withAuthModuleProperties(emptyMap())))
    }

}
