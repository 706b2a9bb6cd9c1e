/*
 * Reports the start of test setup to analytics. Each call builds a property map with the test type
 * and the test module properties, wraps it in a setup-start event and sends it once. The class
 * keeps no state besides its constructor arguments.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupStartTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSetupStartUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121")
) {

    operator fun invoke() {
        val params = emptyMap<String, Any>()
        val paramsWithTestType = params.withTestTypeProperty(testType)
        val paramsWithModuleProperties = paramsWithTestType.withTestModuleProperties()

        val properties = TestSetupStartTrackingEvent(properties = paramsWithModuleProperties)
        // This goes through trackWithDuration, while the submission use cases call track.
        analyticsService.trackWithDuration(properties)
    }
}
