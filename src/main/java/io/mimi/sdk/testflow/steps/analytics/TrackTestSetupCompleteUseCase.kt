/*
 * Marks the completed setup of a test as a TestSetupCompleteTrackingEvent carrying the test type
 * given at construction plus the module properties, sent through track.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupCompleteTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestSetupCompleteUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) {
    /**
     * Properties are chained test type first and module properties second, the same order as the
     * activation failure event.
     */
    operator fun invoke() {
        TestSetupCompleteTrackingEvent(
            properties = emptyMap<String, Any>().withTestTypeProperty(testType).withTestModuleProperties(),
        ).also(analyticsService::track)
    }
}
