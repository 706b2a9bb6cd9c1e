/*
 * Records the start of a test run. The TestRunStartTrackingEvent has the same run-level properties
 * as the pause, resume, restart and skip events. It goes to trackWithDuration instead of track,
 * and is the only use case in this package that does so.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.hte.EarSideType
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestRunStartTrackingEvent
import io.mimi.sdk.testflow.analytics.withEarSideType
import io.mimi.sdk.testflow.analytics.withFrequency
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestRuns
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestRunStartUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) {
    operator fun invoke(testRunCount: Int, earSideType: EarSideType) {
        // A change from trackWithDuration to plain track would make starts handled like the other
        // run events, so keep the method reference as it is when editing the chain.
        TestRunStartTrackingEvent(
            properties =
            emptyMap<String, Any>().withTestModuleProperties()
                .withTestRuns(testRunCount)
                .withFrequency()
                .withEarSideType(earSideType)
                .withTestTypeProperty(testType),
        ).also(analyticsService::trackWithDuration)
    }
}
