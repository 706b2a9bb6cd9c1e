package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

/**
 * Used to capture analytics for when the familiarity prompt appears.
 *
 * @property properties           Event details.
 */
data class TestSetupFamiliarityAppearTrackingEvent(
    override val eventName: String = "Test Setup Familiarity Appear",
    override val properties: Map<String, Any>
) : TrackingEvent
