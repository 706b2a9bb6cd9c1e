package io.mimi.sdk.profile.onboarding

import androidx.lifecycle.ViewModel

/**
 * ViewModel for the login card.
 */
class LoginCardViewModel(
    private val profileLaunchAnalyticsViewModelDelegate: ProfileLaunchAnalyticsViewModelDelegate =
        ProfileLaunchAnalyticsViewModelDelegateImpl()
) : ViewModel(), ProfileLaunchAnalyticsViewModelDelegate by profileLaunchAnalyticsViewModelDelegate
