/*
 * Backs the onboarding screen with flags and analytics calls, and takes its defaults from the core
 * configuration when it is constructed. Launch-event tracking uses Kotlin interface delegation to
 * a ProfileLaunchAnalyticsViewModelDelegate, so callers invoke those launch methods directly on
 * this view model. Login, create and onboarding-start events each go to their own use case.
 */
package io.mimi.sdk.profile.onboarding

import androidx.lifecycle.ViewModel

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.profile.onboarding.analytics.TrackProfileOnboardingCreateUseCase
import io.mimi.sdk.profile.onboarding.analytics.TrackProfileOnboardingLogInUseCase
import io.mimi.sdk.profile.onboarding.analytics.TrackUserOnboardingStartedUseCase

internal class OnboardingViewModel(
    private val allowAnonymousUserOnly: Boolean = MimiCore.configuration.allowAnonymousUserOnly,
    private val showProfileOnboardingIntroduction: Boolean = MimiCore.configuration.mimiProfileOnboardingConfiguration.showProfileOnboardingIntroduction,
    private val trackUserOnboardingStartedUseCase: TrackUserOnboardingStartedUseCase = TrackUserOnboardingStartedUseCase(),
    private val trackProfileOnboardingCreateUseCase: TrackProfileOnboardingCreateUseCase = TrackProfileOnboardingCreateUseCase(),
    private val trackProfileOnboardingLogInUseCase: TrackProfileOnboardingLogInUseCase = TrackProfileOnboardingLogInUseCase(),
    private val profileLaunchAnalyticsViewModelDelegate: ProfileLaunchAnalyticsViewModelDelegate = ProfileLaunchAnalyticsViewModelDelegateImpl()
) :
    ViewModel(), ProfileLaunchAnalyticsViewModelDelegate by profileLaunchAnalyticsViewModelDelegate {

    /**
     * Login is not offered when the configuration allows only anonymous users.
     */
    val isLoginAllowed: Boolean
        get() = !allowAnonymousUserOnly

    fun trackLogin() {
        trackProfileOnboardingLogInUseCase.invoke()
    }

    fun requestTrackUserOnboardingStarted() {
        // The onboarding start is tracked here only when the introduction is skipped, and false is
        // passed to the use case.
        if (!showProfileOnboardingIntroduction) {
            trackUserOnboardingStartedUseCase.invoke(false)
        }
    }

    fun requestTrackUserOnboardingCreate() {
        trackProfileOnboardingCreateUseCase.invoke()
    }
}
