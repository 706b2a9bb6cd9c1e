/*
 * Start-type analytics event for the test practice appearing; its finish name defaults to
 * TestPracticeFinishTrackingEvent's default event name.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingStartEvent

internal data class TestPracticeAppearTrackingEvent(
    override val eventName: String = "Test Practice Appear",
    override val properties: Map<String, Any>,
    override val finishEventName: String = "Test Practice Finish",
) : TrackingStartEvent
