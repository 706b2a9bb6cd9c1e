/*
 * Analytics event for skipping the test practice, carrying caller-supplied properties.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestPracticeSkipTrackingEvent(
    override val eventName: String = "Test Practice Skip",
    override val properties: Map<String, Any>,
) : TrackingEvent
