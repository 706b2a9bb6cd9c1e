/*
 * Records a finished test run with the same properties as the run failure use case: module
 * properties, the per-call run count and ear side, frequency, and the instance's test type, sent
 * as a TestRunFinishTrackingEvent through track.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.hte.EarSideType
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestRunFinishTrackingEvent
import io.mimi.sdk.testflow.analytics.withEarSideType
import io.mimi.sdk.testflow.analytics.withFrequency
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestRuns
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

/**
 * One instance can record many runs, because the run count and ear side are passed to invoke
 * rather than held in fields.
 */
class TrackTestRunFinishUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {

    operator fun invoke(testRunCount: Int, earSideType: EarSideType) {
        val properties = emptyMap<String, Any>().withTestModuleProperties()
            .withTestRuns(testRunCount)
            .withFrequency()
            .withEarSideType(earSideType)
            .withTestTypeProperty(testType)

        analyticsService.track(TestRunFinishTrackingEvent(properties = properties))
    }
}
