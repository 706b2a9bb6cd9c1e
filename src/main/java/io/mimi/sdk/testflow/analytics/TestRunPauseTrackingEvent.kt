/*
 * Analytics event for a test run pausing, carrying caller-supplied properties.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestRunPauseTrackingEvent(
    override val eventName: String = "Test Run Pause",
    override val properties: Map<String, Any>,
) : TrackingEvent
