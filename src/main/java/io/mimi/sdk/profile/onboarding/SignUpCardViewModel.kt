/*
 * View model for the sign-up card that only forwards profile launch analytics to its delegate.
 */
package io.mimi.sdk.profile.onboarding

import androidx.lifecycle.ViewModel

internal class SignUpCardViewModel(
    private val profileLaunchAnalyticsViewModelDelegate: ProfileLaunchAnalyticsViewModelDelegate = ProfileLaunchAnalyticsViewModelDelegateImpl()
) : ViewModel(), ProfileLaunchAnalyticsViewModelDelegate by profileLaunchAnalyticsViewModelDelegate
