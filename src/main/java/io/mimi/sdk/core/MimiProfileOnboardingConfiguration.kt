/*
 * Options for profile onboarding; the introduction is shown unless disabled.
 */
package io.mimi.sdk.core

data class MimiProfileOnboardingConfiguration(
    val showProfileOnboardingIntroduction: Boolean = true
)
