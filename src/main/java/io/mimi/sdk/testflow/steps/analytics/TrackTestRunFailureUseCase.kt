/*
 * Records a failed test run. invoke takes the run count and ear side on each call, while the test
 * type is fixed per instance. All of them go into one map with the module and frequency properties
 * before a TestRunFailureTrackingEvent is sent through track.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.hte.EarSideType
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestRunFailureTrackingEvent
import io.mimi.sdk.testflow.analytics.withEarSideType
import io.mimi.sdk.testflow.analytics.withFrequency
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestRuns
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestRunFailureUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {

    operator fun invoke(testRunCount: Int, earSideType: EarSideType) {
        // withFrequency gets no argument from invoke. The run count here is a per-call parameter,
        // not a constructor field as in the interruption use cases.
        val properties = emptyMap<String, Any>().withTestModuleProperties()
            .withTestRuns(testRunCount)
            .withFrequency()
            .withEarSideType(earSideType)
            .withTestTypeProperty(testType)

        analyticsService.track(TestRunFailureTrackingEvent(properties = properties))
    }
}
