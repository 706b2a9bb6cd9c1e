/*
 * Records a test-interruption start event with the same properties as the finish and disable use
 * cases, but sends it through trackWithDuration instead of track.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestInterruptionStartTrackingEvent
import io.mimi.sdk.testflow.analytics.withInterruption
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestRuns
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

/**
 * The default service is fetched from MimiCore.analytics at construction, and testRunsCount
 * defaults to 1.
 */
class TrackTestInterruptionStartUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
    private val testRunsCount: Int = 1
) {

    operator fun invoke(reason: Reason) {
        // The map starts empty, and each with-call is applied to the result of the one before it.
        val properties = emptyMap<String, Any>().withTestModuleProperties()
            .withTestTypeProperty(testType)
            .withInterruption(reason)
            .withTestRuns(testRunsCount)

        analyticsService.trackWithDuration(TestInterruptionStartTrackingEvent(properties = properties))
    }
}
