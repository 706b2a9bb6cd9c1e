package io.mimi.sdk.profile.processing.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

/**
 * Event fired when the level of preset processing is set to a fixed value.
 */
data class ProcessingSetIntensityEvent(
    override val eventName: String = "Processing Set Intensity",
    override val properties: Map<String, Any>,
) : TrackingEvent
