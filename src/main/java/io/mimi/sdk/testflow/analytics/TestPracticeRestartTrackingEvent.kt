/*
 * Analytics event for restarting the test practice; the name is overridable, the properties
 * required.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestPracticeRestartTrackingEvent(
    override val eventName: String = "Test Practice Restart",
    override val properties: Map<String, Any>,
) : TrackingEvent
