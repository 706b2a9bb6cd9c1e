/*
 * Tracks a resumed test run. invoke builds a TestRunResumeTrackingEvent and sends it through
 * track. Its properties are built in the same order as the pause, restart, skip and start events:
 * module properties, run count, frequency, ear side, test type.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.hte.EarSideType
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestRunResumeTrackingEvent
import io.mimi.sdk.testflow.analytics.withEarSideType
import io.mimi.sdk.testflow.analytics.withFrequency
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestRuns
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestRunResumeUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) {
    operator fun invoke(testRunCount: Int, earSideType: EarSideType) {
        // Every call starts from emptyMap, so no properties from an earlier resume carry into this
        // event; withFrequency takes no argument, so any value it adds does not come from this
        // call's inputs.
        TestRunResumeTrackingEvent(
            properties =
            emptyMap<String, Any>().withTestModuleProperties()
                .withTestRuns(testRunCount)
                .withFrequency()
                .withEarSideType(earSideType)
                .withTestTypeProperty(testType),
        ).also(analyticsService::track)
    }
}
