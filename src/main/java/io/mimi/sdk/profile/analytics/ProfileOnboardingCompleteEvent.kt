/*
 * A tracking event for finished profile onboarding; its default name is the same string as the
 * private completion constant.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class ProfileOnboardingCompleteEvent(
    override val eventName: String = "Profile Onboarding Complete",
    override val properties: Map<String, Any>,
) : TrackingEvent
