/*
 * Records a skipped practice step. invoke takes no arguments, builds a map of module properties
 * and the fixed test type, and sends a TestPracticeSkipTrackingEvent through track.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestPracticeSkipTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

/**
 * The service defaults to MimiCore.analytics with a fixed key, resolved when the instance is
 * built.
 */
class TrackTestPracticeSkipUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {

    operator fun invoke() {
        val properties = emptyMap<String, Any>().withTestModuleProperties()
            .withTestTypeProperty(testType)


        analyticsService.track(TestPracticeSkipTrackingEvent(properties = properties))
    }
}
