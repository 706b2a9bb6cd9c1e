/*
 * Handles the log-in tap on the combined login and signup card. It tracks the onboarding log-in
 * event, then calls launchAuthLogin with LoginSignupCardFragment's simple class name. Other
 * profile-launch analytics members are delegated to the injected delegate.
 */
package io.mimi.sdk.profile.onboarding

import androidx.lifecycle.ViewModel
import io.mimi.sdk.profile.cards.LoginSignupCardFragment
import io.mimi.sdk.profile.onboarding.analytics.TrackProfileOnboardingLogInUseCase

internal class LoginSignupCardViewModel(
    private val profileLaunchAnalyticsViewModelDelegate: ProfileLaunchAnalyticsViewModelDelegate =
        ProfileLaunchAnalyticsViewModelDelegateImpl(),
    private val trackProfileOnboardingLogInUseCase: TrackProfileOnboardingLogInUseCase = TrackProfileOnboardingLogInUseCase()
) : ViewModel(), ProfileLaunchAnalyticsViewModelDelegate by profileLaunchAnalyticsViewModelDelegate {

    fun registerLogInTap() {
        trackProfileOnboardingLogInUseCase.invoke()
        launchAuthLogin(LoginSignupCardFragment::class.java.simpleName)
    }
}
