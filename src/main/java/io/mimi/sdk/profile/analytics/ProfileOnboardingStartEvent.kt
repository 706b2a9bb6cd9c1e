/*
 * Analytics start event for profile onboarding, carrying its own name plus the name of the
 * matching completion event.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.internal.analytics.TrackingStartEvent

data class ProfileOnboardingStartEvent(
    override val eventName: String = "Profile Onboarding Start",
    override val finishEventName: String = "Profile Onboarding Complete",
    override val properties: Map<String, Any>,
) : TrackingStartEvent
