/*
 * Reports a skipped test run through track. The property set matches the other run events, so a
 * skip can be compared with pauses or restarts on the same run count, ear side and test type.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.hte.EarSideType
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestRunSkipTrackingEvent
import io.mimi.sdk.testflow.analytics.withEarSideType
import io.mimi.sdk.testflow.analytics.withFrequency
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestRuns
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestRunSkipUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) {
    /**
     * Only the event class separates this from the pause and resume use cases; the caller decides
     * when a skip happened and which run count and ear side to report.
     */
    operator fun invoke(testRunCount: Int, earSideType: EarSideType) {
        TestRunSkipTrackingEvent(
            properties =
            emptyMap<String, Any>().withTestModuleProperties()
                .withTestRuns(testRunCount)
                .withFrequency()
                .withEarSideType(earSideType)
                .withTestTypeProperty(testType),
        ).also(analyticsService::track)
    }
}
