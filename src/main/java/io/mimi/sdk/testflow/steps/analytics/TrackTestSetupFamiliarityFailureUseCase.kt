/*
 * Records a failure in the familiarity step of the test setup as one analytics event, tagged with
 * the test type and test module properties.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupFamiliarityFailureTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSetupFamiliarityFailureUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    /**
     * This method takes no arguments, so the event carries no detail about the failure beyond the
     * test type and module properties.
     */
    operator fun invoke() {
        val properties = emptyMap<String, Any>()
            .withTestTypeProperty(testType)
            .withTestModuleProperties()
        val event = TestSetupFamiliarityFailureTrackingEvent(properties = properties)
        analyticsService.track(event)
    }
}
