package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

/**
 * Used to capture analytics for a familiarity failure during test setup.
 *
 * @property properties           Event details.
 */
data class TestSetupFamiliarityFailureTrackingEvent(
    override val eventName: String = "Test Setup Familiarity Failure",
    override val properties: Map<String, Any>
) : TrackingEvent
