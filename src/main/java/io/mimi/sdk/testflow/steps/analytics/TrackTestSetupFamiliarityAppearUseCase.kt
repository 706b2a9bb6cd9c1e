/*
 * Sends one analytics event when the familiarity step of the test setup appears, with the test
 * type and test module properties attached.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupFamiliarityAppearTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSetupFamiliarityAppearUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke() {
        // Because the map starts empty, the event holds only the test type and the module
        // properties, added in that order.
        val properties = emptyMap<String, Any>()
            .withTestTypeProperty(testType)
            .withTestModuleProperties()
        val event = TestSetupFamiliarityAppearTrackingEvent(properties = properties)
        analyticsService.track(event)
    }
}
