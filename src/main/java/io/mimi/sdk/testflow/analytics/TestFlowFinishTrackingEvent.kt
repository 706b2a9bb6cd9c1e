/*
 * Tracking event ending the test flow; its default name equals the start event's finishEventName.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestFlowFinishTrackingEvent(
    override val eventName: String = "TestFlow Finish",
    override val properties: Map<String, Any>
) : TrackingEvent
