/*
 * Reports a restarted test run. invoke builds a TestRunRestartTrackingEvent from a new map with
 * the module properties, the run count, the frequency, the ear side and the constructor's test
 * type, then sends it through track.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.hte.EarSideType
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestRunRestartTrackingEvent
import io.mimi.sdk.testflow.analytics.withEarSideType
import io.mimi.sdk.testflow.analytics.withFrequency
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestRuns
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

/**
 * Nothing is cached between calls, so each restart yields an independent event; a caller can pass
 * its own AnalyticsService instead of the MimiCore default.
 */
class TrackTestRunRestartUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) {
    /**
     * Ear side and run count come per call, while the test type is fixed for the instance's
     * lifetime.
     */
    operator fun invoke(testRunCount: Int, earSideType: EarSideType) {
        TestRunRestartTrackingEvent(
            properties =
            emptyMap<String, Any>().withTestModuleProperties()
                .withTestRuns(testRunCount)
                .withFrequency()
                .withEarSideType(earSideType)
                .withTestTypeProperty(testType),
        ).also(analyticsService::track)
    }
}
