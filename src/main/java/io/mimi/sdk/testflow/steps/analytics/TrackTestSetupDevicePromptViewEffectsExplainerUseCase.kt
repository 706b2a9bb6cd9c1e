/*
 * Reports, as one analytics event, that the effects explainer was viewed from the device prompt;
 * the properties hold test module data and the test type.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupDevicePromptViewEffectsExplainerTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSetupDevicePromptViewEffectsExplainerUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke() {
        // Module properties are added before the test type, in the same order as the device prompt
        // and accessibility explainer trackers.
        val properties = emptyMap<String, Any>()
            .withTestModuleProperties()
            .withTestTypeProperty(testType)
        val event = TestSetupDevicePromptViewEffectsExplainerTrackingEvent(properties = properties)
        analyticsService.track(event)
    }
}
