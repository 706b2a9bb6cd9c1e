/*
 * Start event for the test flow whose finishEventName default matches
 * TestFlowFinishTrackingEvent's name, pairing the two.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingStartEvent

internal data class TestFlowStartTrackingEvent(
    override val eventName: String = "TestFlow Start",
    override val properties: Map<String, Any>,
    override val finishEventName: String = "TestFlow Finish"
) : TrackingStartEvent
