/*
 * Records a failed device authentication, attaching properties derived from the exception and then
 * the auth module properties.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.authflow.analytics.withAuthModuleProperties
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.core.internal.analytics.withErrorProperties

/**
 * Uses MimiCore's analytics service unless another one is passed in.
 */
internal class TrackDeviceAuthFailureUseCaseImpl(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) : TrackDeviceAuthFailureUseCase {

    override fun invoke(exception: Exception) {
        // Error properties are added first and auth module properties second, each step starting
        // from the map the previous step returned.
        val props = emptyMap<String, Any>().withErrorProperties(exception).withAuthModuleProperties()

        analyticsService.track(DeviceAuthFailureTrackingEvent(properties = props))
    }
}
