/*
 * Defines the start event for results appearing; its default finish name equals
 * TestResultsDisappearTrackingEvent's default event name.
 */
package io.mimi.sdk.profile.results.tracking

import io.mimi.sdk.core.internal.analytics.TrackingStartEvent

data class TestResultsAppearTrackingEvent(
    override val eventName: String = "Results Appear",
    override val properties: Map<String, Any>,
    override val finishEventName: String = "Results Disappear",
) : TrackingStartEvent
