/*
 * A tracking event for opening the personalization visualization from the profile; as a data
 * class, its equality compares both the name and the properties.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class ProfileLaunchPersonalizationVisualizationTrackingEvent(
    override val eventName: String = "Profile Launch Personalization Visualization",
    override val properties: Map<String, Any>,
) : TrackingEvent
