/*
 * Records a test-interruption finish event. invoke adds the module properties, test type, given
 * reason and run count to a map in that order, then passes one TestInterruptionFinishTrackingEvent
 * to track.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestInterruptionFinishTrackingEvent
import io.mimi.sdk.testflow.analytics.withInterruption
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestRuns
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

/**
 * The default service comes from MimiCore.analytics with a fixed key and is evaluated per
 * instance. testRunsCount is 1 when not supplied.
 */
class TrackTestInterruptionFinishUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
    private val testRunsCount: Int = 1
) {

    operator fun invoke(reason: Reason) {
        val properties = emptyMap<String, Any>().withTestModuleProperties()
            .withTestTypeProperty(testType)
            .withInterruption(reason)
            .withTestRuns(testRunsCount)

        analyticsService.track(TestInterruptionFinishTrackingEvent(properties = properties))
    }

}
