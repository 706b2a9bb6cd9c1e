/*
 * Sends one analytics event for each test submission. The event carries the test module properties
 * followed by the test type given at construction, and it goes out through track.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSubmissionTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSubmissionUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke() {
        val params = emptyMap<String, Any>()
        // The order matches the submission-attempt use case: module properties first, then the
        // test type.
        val paramsWithModuleProperties = params.withTestModuleProperties()
        val paramsWithTestType = paramsWithModuleProperties.withTestTypeProperty(testType)

        val properties = TestSubmissionTrackingEvent(properties = paramsWithTestType)
        analyticsService.track(properties)
    }
}
