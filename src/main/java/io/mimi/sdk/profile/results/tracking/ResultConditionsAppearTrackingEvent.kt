/*
 * Defines the analytics start event for result conditions appearing; its finish name equals the
 * disappear event's name.
 */
package io.mimi.sdk.profile.results.tracking

import io.mimi.sdk.core.internal.analytics.TrackingStartEvent

data class ResultConditionsAppearTrackingEvent(
    override val eventName: String = "Result Conditions Appear",
    override val properties: Map<String, Any>,
    override val finishEventName: String = "Result Conditions Disappear",
) : TrackingStartEvent
