/*
 * Module-internal event name constant for the profile disappearing.
 */
package io.mimi.sdk.profile.analytics

internal const val PROFILE_DISAPPEAR: String = "Profile Disappear"
