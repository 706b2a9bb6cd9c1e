/*
 * Start event for a test run that also names its paired finish event, "Test Run Finish" by
 * default.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingStartEvent

internal data class TestRunStartTrackingEvent(
    override val eventName: String = "Test Run Start",
    override val properties: Map<String, Any>,
    override val finishEventName: String = "Test Run Finish",
) : TrackingStartEvent
