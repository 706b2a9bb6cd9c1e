/*
 * Analytics event for the test practice failing to start, carrying caller-supplied properties.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestPracticeStartFailureTrackingEvent(
    override val eventName: String = "Test Practice Start Failure",
    override val properties: Map<String, Any>,
) : TrackingEvent
