package io.mimi.sdk.profile.usecase

/**
 * Represents the onboarding state of the user. 'Unknown' is used while the test results are not yet known.
 */
sealed class OnboardedState {
    /**
     * The user is not onboarded. isLoggedOut=false means user is anon, isLoggedOut=true means user is logged out.
     */
    data class NotOnboarded(val isLoggedOut: Boolean) : OnboardedState()

    /**
     * The onboarding state is not yet known.
     */
    object Unknown : OnboardedState()

    /**
     * The user has onboarded.
     */
    object Onboarded : OnboardedState()
}
