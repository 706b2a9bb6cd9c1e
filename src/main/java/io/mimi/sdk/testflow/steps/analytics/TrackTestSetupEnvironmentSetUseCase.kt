/*
 * Reports the ambient loudness rating chosen during environment setup as one analytics event,
 * together with the test type and test module properties.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.hte.AmbientLoudnessRating
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSetupEnvironmentSetTrackingEvent
import io.mimi.sdk.testflow.analytics.withLoudnessRating
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSetupEnvironmentSetUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    /**
     * The rating is the only per-call input, while the test type is fixed when the use case is
     * created.
     */
    operator fun invoke(loudnessRating: AmbientLoudnessRating) {
        val properties = emptyMap<String, Any>()
            .withTestTypeProperty(testType)
            .withTestModuleProperties()
            .withLoudnessRating(loudnessRating)
        val event = TestSetupEnvironmentSetTrackingEvent(properties = properties)
        analyticsService.track(event)
    }
}
