/*
 * Sends one partner-headphone-connected event per call.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackPartnerHeadphoneConnectedUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_PROJECT_KEY"),
) {
    operator fun invoke(
        identifier: String,
        isAbsoluteVolumeSupported: Boolean,
        numberOfSteps: Int,
    ) {
        val baseProperties = emptyMap<String, Any>().withTestModuleProperties()
        // The properties build up in a chain: test-module properties, then the headphone
        // identifier, the absolute-volume flag and the volume step count. Each value is passed
        // through as given, so zero or negative step counts are not checked here.
        val eventProperties = baseProperties
            .withHeadphoneIdentifierProperty(identifier)
            .withIsAbsoluteVolumeSupportedProperty(isAbsoluteVolumeSupported)
            .withNumberOfVolumeStepsProperty(numberOfSteps)
        analyticsService.track(PartnerHeadphoneConnectedTrackingEvent(properties = eventProperties))
    }
}
