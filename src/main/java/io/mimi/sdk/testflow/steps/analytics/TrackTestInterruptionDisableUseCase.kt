/*
 * Records a test-interruption disable event. invoke builds a property map from the test type, the
 * given reason and the run count, then passes one TestInterruptionDisableTrackingEvent to the
 * analytics service's track method.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestInterruptionDisableTrackingEvent
import io.mimi.sdk.testflow.analytics.withInterruption
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestRuns
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

/**
 * If no service is passed, MimiCore.analytics is called with a fixed key each time an instance is
 * built. testRunsCount defaults to 1.
 */
class TrackTestInterruptionDisableUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
    private val testRunsCount: Int = 1
) {

    operator fun invoke(reason: Reason) {
        val properties = emptyMap<String, Any>().withTestModuleProperties()
            .withTestTypeProperty(testType)
            .withInterruption(reason)
            .withTestRuns(testRunsCount)

        analyticsService.track(TestInterruptionDisableTrackingEvent(properties = properties))
    }

}
