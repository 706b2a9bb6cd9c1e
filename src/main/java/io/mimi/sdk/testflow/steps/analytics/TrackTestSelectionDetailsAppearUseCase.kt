/*
 * Sends a TestSelectionDetailsAppearTrackingEvent through track with only the module properties.
 * No test type is attached, because invoke takes no arguments and the class keeps no test type.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.analytics.TestSelectionDetailsAppearTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties

class TrackTestSelectionDetailsAppearUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) {
    operator fun invoke() {
        TestSelectionDetailsAppearTrackingEvent(
            properties = emptyMap<String, Any>().withTestModuleProperties(),
        ).also(analyticsService::track)
    }
}
