/*
 * Gives the hearing ID refresh card the launch-analytics callbacks by delegating to the injected
 * implementation.
 */
package io.mimi.sdk.profile.onboarding

import androidx.lifecycle.ViewModel

class RefreshYourHearingIdCardViewModel(private val profileLaunchAnalyticsViewModelDelegate: ProfileLaunchAnalyticsViewModelDelegate = ProfileLaunchAnalyticsViewModelDelegateImpl()) :
    ViewModel(), ProfileLaunchAnalyticsViewModelDelegate by profileLaunchAnalyticsViewModelDelegate
