/*
 * Holds private event-name strings for profile onboarding start and completion, which can only be
 * used inside this file.
 */
package io.mimi.sdk.profile.analytics

private const val PROFILE_ONBOARDING_START = "Profile Onboarding Start"

private const val PROFILE_ONBOARDING_COMPLETE = "Profile Onboarding Complete"
