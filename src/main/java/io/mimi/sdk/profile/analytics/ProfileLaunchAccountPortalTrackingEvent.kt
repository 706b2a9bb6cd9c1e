/*
 * A tracking event for launching the account portal from the profile; only the properties map must
 * be given.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class ProfileLaunchAccountPortalTrackingEvent(
    override val eventName: String = "Profile Launch Account Portal",
    override val properties: Map<String, Any>,
) : TrackingEvent
