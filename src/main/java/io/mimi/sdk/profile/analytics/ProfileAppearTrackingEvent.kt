/*
 * Describes the analytics start event sent when the profile appears, and names "Profile Disappear"
 * as the event that finishes it.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.internal.analytics.TrackingStartEvent

data class ProfileAppearTrackingEvent(
    override val eventName: String = "Profile Appear",
    override val properties: Map<String, Any>,
    override val finishEventName: String = "Profile Disappear",
) : TrackingStartEvent
