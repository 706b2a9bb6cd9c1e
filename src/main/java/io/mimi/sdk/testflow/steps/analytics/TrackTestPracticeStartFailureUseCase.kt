/*
 * Records a failure to start the practice step by sending a TestPracticeStartFailureTrackingEvent
 * through track, with module properties and the test type given at construction.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestPracticeStartFailureTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestPracticeStartFailureUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {

    operator fun invoke() {
        // No failure detail is attached, so the event carries the same two property groups as the
        // practice start event.
        val properties = emptyMap<String, Any>().withTestModuleProperties()
            .withTestTypeProperty(testType)

        analyticsService.track(TestPracticeStartFailureTrackingEvent(properties = properties))
    }
}
