/*
 * Records completion of user onboarding from the hearing ID card. Profile-launch analytics members
 * are forwarded through Kotlin class delegation to the injected delegate, which defaults to a new
 * ProfileLaunchAnalyticsViewModelDelegateImpl.
 */
package io.mimi.sdk.profile.onboarding

import androidx.lifecycle.ViewModel
import io.mimi.sdk.profile.analytics.TrackUserOnboardingCompleteUseCase

internal class CompleteHearingIdCardViewModel(
    private val trackUserOnboardingCompleteUseCase: TrackUserOnboardingCompleteUseCase = TrackUserOnboardingCompleteUseCase(),
    private val profileLaunchAnalyticsViewModelDelegate: ProfileLaunchAnalyticsViewModelDelegate =
        ProfileLaunchAnalyticsViewModelDelegateImpl()
) : ViewModel(), ProfileLaunchAnalyticsViewModelDelegate by profileLaunchAnalyticsViewModelDelegate {

    fun onboardingComplete() {
        trackUserOnboardingCompleteUseCase.invoke()
    }
}
