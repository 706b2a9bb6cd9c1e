/*
 * Reports the end of a test flow. It builds a property map with this module's SDK properties, adds
 * the test type's name when one is given, and sends it through the analytics service as a finish
 * event.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType

internal class TrackTestFlowFinishUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_KEY"),
) {
    operator fun invoke(testType: TestType?) {
        var properties = emptyMap<String, Any>()
        properties = properties.withTestModuleProperties()
        testType?.let {
            properties = properties.withTestTypeProperty(testType)
        }

        analyticsService.track(
            event = TestFlowFinishTrackingEvent(properties = properties)
        )
    }
}
