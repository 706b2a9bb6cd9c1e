/*
 * Records that user onboarding has started, but only when the profile onboarding introduction is
 * enabled in configuration. The flag is read from MimiCore once, when the instance is built, so
 * later configuration changes do not reach an existing instance.
 */
package io.mimi.sdk.profile.introduction

import androidx.lifecycle.ViewModel
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.profile.onboarding.analytics.TrackUserOnboardingStartedUseCase

class IntroductionViewModel(
    private val showProfileOnboardingIntroduction: Boolean = MimiCore.configuration.mimiProfileOnboardingConfiguration.showProfileOnboardingIntroduction,
    private val trackUserOnboardingStartedUseCase: TrackUserOnboardingStartedUseCase = TrackUserOnboardingStartedUseCase()
) : ViewModel() {

    private val log by Log

    fun requestTrackOnboardingStarted() {
        // When the flag is off, a call only logs a warning and tracks nothing.
        if (!showProfileOnboardingIntroduction) {
            log.w("Introduction screen tracking should not occur when showProfileOnboardingIntroduction=false")
            return
        }

        trackUserOnboardingStartedUseCase.invoke(true)
    }

}
