/*
 * Sends one analytics event when the accessibility explainer is viewed from the device prompt,
 * with test module properties and the constructor's test type attached.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupDevicePromptViewAccessibilityExplainerTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSetupDevicePromptViewAccessibilityExplainerUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke() {
        val properties = emptyMap<String, Any>()
            .withTestModuleProperties()
            .withTestTypeProperty(testType)
        // Each call builds a fresh property map and event, so every invoke sends its own event.
        val event =
            TestSetupDevicePromptViewAccessibilityExplainerTrackingEvent(properties = properties)
        analyticsService.track(event)
    }
}
