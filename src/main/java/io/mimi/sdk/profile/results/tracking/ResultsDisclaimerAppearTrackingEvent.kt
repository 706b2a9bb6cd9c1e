/*
 * Defines the analytics event for the results disclaimer appearing; unlike start events, it has no
 * finish name.
 */
package io.mimi.sdk.profile.results.tracking

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class ResultsDisclaimerAppearTrackingEvent(
    override val eventName: String = "Results Disclaimer Appear",
    override val properties: Map<String, Any>,
) : TrackingEvent
