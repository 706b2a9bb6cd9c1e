package io.mimi.sdk.profile.processing.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

/** Event fired when the "enable / disable preset processing" choice is set. */
data class ProcessingSetEnabledTrackingEvent(
    override val eventName: String = "Processing Set Enabled",
    override val properties: Map<String, Any>,
) : TrackingEvent
