/*
 * A view model for the hearing ID card that adds no code of its own; it hands its profile launch
 * analytics calls to the injected delegate.
 */
package io.mimi.sdk.profile.onboarding

import androidx.lifecycle.ViewModel

internal class YourHearingIdCardViewModel(
  private val profileLaunchAnalyticsViewModelDelegate: ProfileLaunchAnalyticsViewModelDelegate = ProfileLaunchAnalyticsViewModelDelegateImpl(),
) : ViewModel(), ProfileLaunchAnalyticsViewModelDelegate by profileLaunchAnalyticsViewModelDelegate
