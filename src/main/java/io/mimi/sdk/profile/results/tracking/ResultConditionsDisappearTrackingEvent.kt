/*
 * Defines the analytics event for result conditions disappearing; its default name equals the
 * appear event's finish name.
 */
package io.mimi.sdk.profile.results.tracking

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class ResultConditionsDisappearTrackingEvent(
    override val eventName: String = "Result Conditions Disappear",
    override val properties: Map<String, Any>,
) : TrackingEvent
