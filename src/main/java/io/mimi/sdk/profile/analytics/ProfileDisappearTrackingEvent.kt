/*
 * A tracking event for the profile disappearing; callers must supply the properties map, and the
 * event name has a default.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class ProfileDisappearTrackingEvent(
    override val eventName: String = "Profile Disappear",
    override val properties: Map<String, Any>,
) : TrackingEvent
