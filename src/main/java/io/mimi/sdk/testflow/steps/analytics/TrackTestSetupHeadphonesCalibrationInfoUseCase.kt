/*
 * Sends one analytics event for the headphone calibration info step of the test setup, tagged with
 * test module properties and the test type.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupHeadphoneCalibrationInfoTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSetupHeadphonesCalibrationInfoUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    operator fun invoke() {
        // There is no per-call input, so for a given instance every call sends the same
        // properties: module properties first, then the test type.
        val properties = emptyMap<String, Any>()
            .withTestModuleProperties()
            .withTestTypeProperty(testType)
        val event = TestSetupHeadphoneCalibrationInfoTrackingEvent(properties = properties)
        analyticsService.track(event)
    }
}
