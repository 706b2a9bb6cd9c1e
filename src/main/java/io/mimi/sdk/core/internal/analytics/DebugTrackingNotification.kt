package io.mimi.sdk.core.internal.analytics

/**
 * Internal, not exposed publicly.
 */
internal data class DebugTrackingNotification(val event: TrackingEvent, val finishEventName: String? = null, val timestamp: Long)
