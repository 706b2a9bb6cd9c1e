/*
 * Tracking event sent when the profile disclaimer is shown; its properties map is supplied by the
 * caller.
 */
package io.mimi.sdk.profile.personalized.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class ProfileOnboardedShowDisclaimerTrackingEvent(
    override val eventName: String = "Profile Show Disclaimer",
    override val properties: Map<String, Any>,
) : TrackingEvent
