/*
 * Works the same way as the noise tracker, but for the familiarity tone setting: one analytics
 * event with the enabled flag, the test type and module properties.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupFamiliarityToneSetTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSetupFamiliarityToneSetUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke(enabled: Boolean) {
        // With invoke(true), the map holds enabled=true first, then the helpers add the test type,
        // then the module properties.
        val properties = mapOf<String, Any>(
            "enabled" to enabled,
        ).withTestTypeProperty(testType)
            .withTestModuleProperties()
        val event = TestSetupFamiliarityToneSetTrackingEvent(properties = properties)
        analyticsService.track(event)
    }
}
