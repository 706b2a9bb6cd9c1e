/*
 * Sends one analytics event for each attempted test submission. The event carries the test module
 * properties and the test type given at construction, and the class keeps no other state.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSubmissionAttemptTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSubmissionAttemptUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke() {
        val params = emptyMap<String, Any>()
        val paramsWithModuleProperties = params.withTestModuleProperties()
        // The test type is added after the module properties, the reverse of the order used by the
        // setup-start use case.
        val paramsWithTestType = paramsWithModuleProperties.withTestTypeProperty(testType)

        val properties = TestSubmissionAttemptTrackingEvent(properties = paramsWithTestType)
        // The event is sent with track, not trackWithDuration.
        analyticsService.track(properties)
    }
}
