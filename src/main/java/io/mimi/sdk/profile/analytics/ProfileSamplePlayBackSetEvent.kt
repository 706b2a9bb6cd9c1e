/*
 * Analytics event for the sample playback setting, with a default name and properties supplied by
 * the caller.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class ProfileSamplePlayBackSetEvent(
    override val eventName: String = "Profile Sample Playback Set",
    override val properties: Map<String, Any>,
) : TrackingEvent
