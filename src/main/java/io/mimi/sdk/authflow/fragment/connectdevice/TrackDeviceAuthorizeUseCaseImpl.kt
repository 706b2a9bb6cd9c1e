/*
 * Records a device-authorize analytics event on each call, with properties added by
 * withAuthModuleProperties to an empty map. The AnalyticsService defaults to MimiCore.analytics
 * but can be injected.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackDeviceAuthorizeUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics(
        "21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"
    )
): TrackDeviceAuthorizeUseCase {
    override fun invoke() {
        analyticsService.track(DeviceAuthorizeTrackingEvent(properties = withAuthModuleProperties(emptyMap())))
    }

}
