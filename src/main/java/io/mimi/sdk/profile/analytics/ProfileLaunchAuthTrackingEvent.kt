/*
 * A tracking event for launching authentication from the profile, carrying caller-supplied
 * properties under a default name.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class ProfileLaunchAuthTrackingEvent(
    override val eventName: String = "Profile Launch Auth",
    override val properties: Map<String, Any>,
) : TrackingEvent
