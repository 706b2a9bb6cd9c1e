/*
 * Sends one analytics event when the environment prompt of the test setup appears, carrying the
 * test type and test module properties.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupEnvironmentPromptAppearTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSetupEnvironmentPromptAppearUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke() {
        // Unlike the device prompt trackers, this one adds the test type before the module
        // properties; because the map starts empty, nothing else is sent.
        val properties = emptyMap<String, Any>()
            .withTestTypeProperty(testType)
            .withTestModuleProperties()
        val event = TestSetupEnvironmentPromptAppearTrackingEvent(properties = properties)
        analyticsService.track(event)
    }
}
