/*
 * Records that the practice step appeared by sending a TestPracticeAppearTrackingEvent through
 * trackWithDuration, with only the test type and module properties attached.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestPracticeAppearTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

class TrackTestPracticeAppearUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {

    operator fun invoke() {
        // Here the test type is added before the module properties, the reverse of the order in
        // the practice finish and start use cases.
        val properties= emptyMap<String, Any>().withTestTypeProperty(testType)
            .withTestModuleProperties()

        analyticsService.trackWithDuration(TestPracticeAppearTrackingEvent(properties = properties))
    }
}
