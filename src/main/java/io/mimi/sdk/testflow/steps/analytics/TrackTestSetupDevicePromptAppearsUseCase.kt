/*
 * Sends one analytics event when the device prompt of the test setup appears, tagged with test
 * module properties and the test type given to the constructor.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupDevicePromptAppearsTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSetupDevicePromptAppearsUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke() {
        // The map starts empty, so the event carries only what the two helpers add: module
        // properties first, then the test type.
        val properties = emptyMap<String, Any>()
            .withTestModuleProperties()
            .withTestTypeProperty(testType)
        val event = TestSetupDevicePromptAppearsTrackingEvent(properties = properties)
        analyticsService.track(event)
    }
}
