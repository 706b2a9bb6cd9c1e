/*
 * Reports the start of a test flow. It sends the module's SDK properties plus whether TalkBack is
 * enabled, using trackWithDuration where the finish use case uses track.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService

internal class TrackTestFlowStartUseCase(
    private val analyticsService: AnalyticsService = MimiCore.analytics("YOUR_ANALYTICS_KEY"),
) {
    operator fun invoke(isAccessibilityTalkBackEnabled: Boolean) {
        val properties = emptyMap<String, Any>()
            .withTestModuleProperties()
            .withAccessibilityTalkBack(isAccessibilityTalkBackEnabled)

        analyticsService.trackWithDuration(TestFlowStartTrackingEvent(properties = properties))
    }

    /**
     * Returns a new map with the TalkBack flag added and leaves the receiver unchanged. Map.plus
     * overwrites any existing value under the same key.
     */
    private fun Map<String, Any>.withAccessibilityTalkBack(
        isTalkBackEnabled: Boolean,
    ): Map<String, Any> {
        return this + (
            TrackingConstants.TRACKING_PROPERTY_ACCESSIBILITY_TALKBACK_ENABLED
                    to isTalkBackEnabled
            )
    }
}
