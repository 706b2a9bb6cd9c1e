/*
 * Sends one analytics event when the headphones check of the test setup appears, with test module
 * properties and the test type attached.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupHeadphonesCheckAppearsTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSetupHeadphonesCheckAppearsUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke() {
        // Properties are built in the same order as the device prompt tracker: module properties
        // first, then the test type.
        val properties = emptyMap<String, Any>()
            .withTestModuleProperties()
            .withTestTypeProperty(testType)
        val event = TestSetupHeadphonesCheckAppearsTrackingEvent(properties = properties)
        // This call uses trackWithDuration rather than track, unlike the other ten trackers.
        analyticsService.trackWithDuration(event)
    }
}
