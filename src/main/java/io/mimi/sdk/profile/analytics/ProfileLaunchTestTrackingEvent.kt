/*
 * A tracking event for launching a test from the profile, with a default name and properties from
 * the caller.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class ProfileLaunchTestTrackingEvent(
    override val eventName: String = "Profile Launch Test",
    override val properties: Map<String, Any>,
) : TrackingEvent
