/*
 * Tracks the choice of a test type as a TestSelectionTrackingEvent made of the module properties
 * plus that type. The class and invoke are internal, so only this module can call them.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSelectionTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSelectionUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) {
    /**
     * The test type comes per call, not through the constructor, so one instance can report any
     * selection the user makes.
     */
    internal operator fun invoke(testType: TestType) {
        TestSelectionTrackingEvent(
            properties =
            emptyMap<String, Any>().withTestModuleProperties()
                .withTestTypeProperty(testType),
        ).also(analyticsService::track)
    }
}
