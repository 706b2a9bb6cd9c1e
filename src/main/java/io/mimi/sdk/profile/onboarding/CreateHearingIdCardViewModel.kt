/*
 * Handles the test-ears tap on the hearing ID creation card. It records the onboarding test event,
 * then calls launchTest with CreateHearingIdCardFragment's simple class name. Profile-launch
 * analytics members come from the injected delegate through Kotlin class delegation.
 */
package io.mimi.sdk.profile.onboarding

import androidx.lifecycle.ViewModel
import io.mimi.sdk.profile.cards.CreateHearingIdCardFragment
import io.mimi.sdk.profile.onboarding.analytics.TrackProfileOnboardingTestUseCase

internal class CreateHearingIdCardViewModel(
    private val trackProfileOnboardingTestUseCase: TrackProfileOnboardingTestUseCase = TrackProfileOnboardingTestUseCase(),
    private val profileLaunchAnalyticsViewModelDelegate: ProfileLaunchAnalyticsViewModelDelegate =
        ProfileLaunchAnalyticsViewModelDelegateImpl()
) : ViewModel(), ProfileLaunchAnalyticsViewModelDelegate by profileLaunchAnalyticsViewModelDelegate {

    fun testEarsTap() {
        // Tracking runs first, so the event is already recorded if launchTest throws.
        trackProfileOnboardingTestUseCase.invoke()
        launchTest(CreateHearingIdCardFragment::class.java.simpleName)
    }
}
