/*
 * Records a paused test run as an analytics event. invoke builds a TestRunPauseTrackingEvent from
 * a fresh property map and passes it to the analytics service's track. The map carries the module
 * properties, the run count, the frequency, the ear side and the test type fixed at construction.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.hte.EarSideType
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestRunPauseTrackingEvent
import io.mimi.sdk.testflow.analytics.withEarSideType
import io.mimi.sdk.testflow.analytics.withFrequency
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestRuns
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

/**
 * The only state is testType and analyticsService, so one instance can report every pause of a
 * flow; passing an AnalyticsService replaces the one from MimiCore.analytics.
 */
class TrackTestRunPauseUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) {
    /**
     * testRunCount goes into the event without any check, so zero or negative values are tracked
     * as given; invoke returns Unit, so the event is dropped after tracking.
     */
    operator fun invoke(testRunCount: Int, earSideType: EarSideType) {
        TestRunPauseTrackingEvent(
            properties =
            emptyMap<String, Any>().withTestModuleProperties()
                .withTestRuns(testRunCount)
                .withFrequency()
                .withEarSideType(earSideType)
                .withTestTypeProperty(testType),
        ).also(analyticsService::track)
    }
}
