package io.mimi.sdk.profile.processing.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

/**
 * Event fired when the list of presets has been fetched.
 */
data class ProfilePresetsFetchEvent(override val eventName: String = "Profile Presets Fetch", override val properties: Map<String, Any>) : TrackingEvent
