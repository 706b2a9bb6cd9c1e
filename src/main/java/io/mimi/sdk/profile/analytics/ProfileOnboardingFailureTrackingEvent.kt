/*
 * A tracking event for failed profile onboarding; each instance can override the default event
 * name through the constructor.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class ProfileOnboardingFailureTrackingEvent(
    override val eventName: String = "Profile Onboarding Failure",
    override val properties: Map<String, Any>,
) : TrackingEvent
