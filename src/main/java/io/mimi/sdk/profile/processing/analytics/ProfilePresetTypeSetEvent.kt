package io.mimi.sdk.profile.processing.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

/**
 * Event fired when the preset type has been set.
 */
data class ProfilePresetTypeSetEvent(override val eventName: String = "Profile Preset Type Set", override val properties: Map<String, Any>) : TrackingEvent
