/*
 * Submits the user's year of birth and records analytics for the estimate, for onboarding
 * completion and for API failures. The suspend submit wraps the controller call in
 * runAuthenticated from the profile package. Completion and failure tracking are separate calls
 * that the screen makes itself, and nothing here links them to the submit.
 */
package io.mimi.sdk.profile.onboarding

import androidx.lifecycle.ViewModel
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.profile.runAuthenticated
import io.mimi.sdk.profile.analytics.TrackProfileOnboardingApiFailureUseCase
import io.mimi.sdk.profile.analytics.TrackUserOnboardingCompleteUseCase
import io.mimi.sdk.profile.analytics.TrackUserYearEstimateUseCase

internal class EstimateHearingCardViewModel(
    private val userController: UserController = MimiCore.userController,
    private val trackUserYearEstimateUseCase: TrackUserYearEstimateUseCase = TrackUserYearEstimateUseCase(),
    private val trackProfileOnboardingApiFailureUseCase: TrackProfileOnboardingApiFailureUseCase = TrackProfileOnboardingApiFailureUseCase(),
    private val trackUserOnboardingCompleteUseCase: TrackUserOnboardingCompleteUseCase = TrackUserOnboardingCompleteUseCase()
) : ViewModel() {

    suspend fun submitYearOfBirth(year: Int) {
        // Inside this block the year-estimate event is tracked only after submitYearOfBirth
        // returns without throwing, and the year goes to the controller unchanged.
        userController.runAuthenticated {
            userController.submitYearOfBirth(year)
            trackUserYearEstimateUseCase.invoke()
        }
    }

    fun trackOnboardingComplete() {
        trackUserOnboardingCompleteUseCase.invoke()
    }

    /**
     * This only reports the given exception to analytics and never rethrows it, so the caller
     * still decides how to recover.
     */
    fun onboardingApiFailure(e: Exception) {
        trackProfileOnboardingApiFailureUseCase.invoke(e)
    }
}
