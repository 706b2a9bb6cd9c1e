/*
 * Analytics event for the test practice finishing; the caller always supplies its properties map.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestPracticeFinishTrackingEvent(
    override val eventName: String = "Test Practice Finish",
    override val properties: Map<String, Any>,
) : TrackingEvent
