/*
 * Records the volume chosen during volume-adjust setup, along with the test-module properties and
 * the test type. Like the other tracking use cases, its analytics service defaults to one from
 * MimiCore.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupVolumeAdjustSetTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackSetupVolumeAdjustSetUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("ANALYTICS_API_KEY_PLACEHOLDER"),
) {

    operator fun invoke(
        volume: Int,
    ) {
        analyticsService.track(
            TestSetupVolumeAdjustSetTrackingEvent(
                properties = mapOf<String, Any>("volume" to volume)
                    .withTestModuleProperties()
                    .withTestTypeProperty(testType),
            ),
        )
    }
}
