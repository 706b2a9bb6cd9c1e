/*
 * A tracking event for the test step of profile onboarding; the caller supplies its properties.
 */
package io.mimi.sdk.profile.onboarding.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class ProfileOnboardingTestTrackingEvent(
  override val eventName: String = "Profile Onboarding Test",
  override val properties: Map<String, Any>,
) : TrackingEvent
