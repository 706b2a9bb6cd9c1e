/*
 * Reports the start of volume-adjust setup, tagged with the test-module properties and the test
 * type. It is the only use case here that calls trackWithDuration; the others call track.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupVolumeAdjustStartTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackSetupVolumeAdjustStartUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("ANALYTICS_API_KEY_PLACEHOLDER"),
) {

    operator fun invoke() {
        // Uses trackWithDuration rather than track, so the event is sent through a separate
        // service method.
        analyticsService.trackWithDuration(
            TestSetupVolumeAdjustStartTrackingEvent(
                properties = mapOf<String, Any>()
                    .withTestModuleProperties()
                    .withTestTypeProperty(testType),
            ),
        )
    }
}
