/*
 * Analytics event for showing the audiogram per ear; the name has a default, so only the
 * properties must be supplied.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class ProfileShowAudiogramPerEarTrackingEvent(
    override val eventName: String = "Profile Show Audiogram Per Ear",
    override val properties: Map<String, Any>,
) : TrackingEvent
