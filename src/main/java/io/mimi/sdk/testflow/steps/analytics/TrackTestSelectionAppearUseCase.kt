/*
 * Tracks a TestSelectionAppearTrackingEvent that carries only the module properties; invoke takes
 * no arguments and the class holds no test type, so none is attached.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.testflow.analytics.TestSelectionAppearTrackingEvent
import io.mimi.sdk.testflow.analytics.withTestModuleProperties

class TrackTestSelectionAppearUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_WRITE_KEY"),
) {
    operator fun invoke() {
        TestSelectionAppearTrackingEvent(
            properties = emptyMap<String, Any>().withTestModuleProperties(),
        ).also(analyticsService::track)
    }
}
