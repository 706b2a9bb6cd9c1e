/*
 * Defines the analytics event for results disappearing; its name equals the results appear event's
 * finish name.
 */
package io.mimi.sdk.profile.results.tracking

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class TestResultsDisappearTrackingEvent(
    override val eventName: String = "Results Disappear",
    override val properties: Map<String, Any>,
) : TrackingEvent
