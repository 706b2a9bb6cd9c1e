/*
 * Sends a tracking event when the volume-adjust setup appears, carrying only the test-module
 * properties and the test type. The analytics service defaults to one obtained from MimiCore by a
 * fixed key and can be swapped through the constructor.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupVolumeAdjustAppearTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackSetupVolumeAdjustAppearUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("ANALYTICS_API_KEY_PLACEHOLDER"),
) {

    operator fun invoke() {
        // Properties start from an empty map, and each extension adds its entries in turn.
        analyticsService.track(
            TestSetupVolumeAdjustAppearTrackingEvent(
                properties = mapOf<String, Any>()
                    .withTestModuleProperties()
                    .withTestTypeProperty(testType),
            ),
        )
    }
}
