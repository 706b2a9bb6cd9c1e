/*
 * Records the end of the practice step. invoke builds a map of the module properties and the
 * constructor's test type, then passes a TestPracticeFinishTrackingEvent to track.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestPracticeFinishTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

/**
 * Each instance is bound to one test type. The service defaults to MimiCore.analytics with a fixed
 * key.
 */
class TrackTestPracticeFinishUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {

    operator fun invoke() {
        val properties = emptyMap<String, Any>().withTestModuleProperties()
            .withTestTypeProperty(testType)

        analyticsService.track(TestPracticeFinishTrackingEvent(properties = properties))
    }
}
