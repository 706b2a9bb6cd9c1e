/*
 * Reports an enabled flag for the familiarity noise setting, sending it with the test type and
 * test module properties as one analytics event.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupFamiliarityNoiseSetTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSetupFamiliarityNoiseSetUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke(enabled: Boolean) {
        // The flag goes in under the key "enabled" before the shared helpers run, so invoke(false)
        // sends enabled=false plus the type and module properties.
        val properties = mapOf<String, Any>(
            "enabled" to enabled,
        ).withTestTypeProperty(testType)
            .withTestModuleProperties()
        val event = TestSetupFamiliarityNoiseSetTrackingEvent(properties = properties)
        analyticsService.track(event)
    }
}
