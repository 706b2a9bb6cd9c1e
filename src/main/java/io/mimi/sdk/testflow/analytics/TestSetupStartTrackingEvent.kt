/*
 * Defines the test setup start event; eventName and finishEventName default to fixed strings, and
 * callers must supply the properties map.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingStartEvent

data class TestSetupStartTrackingEvent(
    override val eventName: String = "Test Setup Start",
    override val properties: Map<String, Any>,
    override val finishEventName: String = "Test Setup Complete"
) : TrackingStartEvent
