/*
 * Sends one absolute-volume-supported failure event per call to the analytics service. Its
 * properties start from an empty map with test-module properties added.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.core.internal.analytics.withErrorProperties

internal class TrackAbsVolSupportedFailureUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_PROJECT_KEY"),
) {
    operator fun invoke(exception: Exception) {
        val baseProperties = emptyMap<String, Any>().withTestModuleProperties()
        // Error properties are layered on after the test-module properties, derived from the given
        // exception.
        val eventProperties = baseProperties.withErrorProperties(exception)
        analyticsService.track(AbsoluteVolumeSupportedFailureTrackingEvent(properties = eventProperties))
    }
}
