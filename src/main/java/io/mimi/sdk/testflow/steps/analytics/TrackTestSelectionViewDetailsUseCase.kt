/*
 * Reports a request to view details for a test type. The TestSelectionViewDetailsTrackingEvent
 * holds the module properties and the given type, and goes through track. Only this module can use
 * it, because both the class and invoke are internal.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSelectionViewDetailsTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSelectionViewDetailsUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) {
    /**
     * A new map is built on each call, so repeated views of different types each produce their own
     * event.
     */
    internal operator fun invoke(testType: TestType) {
        TestSelectionViewDetailsTrackingEvent(
            properties =
            emptyMap<String, Any>().withTestModuleProperties()
                .withTestTypeProperty(testType),
        ).also(analyticsService::track)
    }
}
