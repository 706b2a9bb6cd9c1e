/*
 * A tracking event for creating a profile during onboarding; the caller supplies its properties.
 */
package io.mimi.sdk.profile.onboarding.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class ProfileOnboardingCreateTrackingEvent(
  override val eventName: String = "Profile Onboarding Create",
  override val properties: Map<String, Any>,
) : TrackingEvent
