/*
 * Analytics event for the test practice starting, carrying caller-supplied properties.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestPracticeStartTrackingEvent(
    override val eventName: String = "Test Practice Start",
    override val properties: Map<String, Any>,
) : TrackingEvent
