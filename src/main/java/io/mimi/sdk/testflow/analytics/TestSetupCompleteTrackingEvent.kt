package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

/**
 * Emitted when test setup has completed.
 *
 * @property properties           Event details.
 */
data class TestSetupCompleteTrackingEvent(
    override val eventName: String = "Test Setup Complete",
    override val properties: Map<String, Any>
) : TrackingEvent
