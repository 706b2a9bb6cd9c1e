/*
 * Sends a tracking event when troubleshooting is opened during volume-adjust setup. It carries the
 * test-module properties and the test type, and its analytics service defaults to one from
 * MimiCore but can be injected.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupVolumeAdjustTroubleshootTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackSetupVolumeAdjustTroubleshootUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("ANALYTICS_API_KEY_PLACEHOLDER"),
) {

    operator fun invoke() {
        // Invoking the use case builds and sends a fresh event each time, with no state kept
        // between calls.
        analyticsService.track(
            TestSetupVolumeAdjustTroubleshootTrackingEvent(
                properties = mapOf<String, Any>()
                    .withTestModuleProperties()
                    .withTestTypeProperty(testType),
            ),
        )
    }
}
