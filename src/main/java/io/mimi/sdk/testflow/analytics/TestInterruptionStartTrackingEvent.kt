/*
 * Start event for a test interruption; finishEventName defaults to
 * TestInterruptionFinishTrackingEvent's name, so the two pair up.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingStartEvent

internal data class TestInterruptionStartTrackingEvent(
    override val eventName: String = "Test Interruption Start",
    override val properties: Map<String, Any>,
    override val finishEventName: String = "Test Interruption Finish"
) : TrackingStartEvent
