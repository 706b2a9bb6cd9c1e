/*
 * View model that forwards results-screen tracking events to use cases. The appear and disappear
 * calls always pass TestType.MT. Each use case has a default implementation, and a caller can pass
 * in a different one.
 */
package io.mimi.sdk.profile.results.mt

import androidx.lifecycle.ViewModel
import io.mimi.sdk.profile.results.tracking.TrackResultDisclaimerAppearUseCase
import io.mimi.sdk.profile.results.tracking.TrackResultsAppearUseCase
import io.mimi.sdk.profile.results.tracking.TrackResultsAppearUseCaseImpl
import io.mimi.sdk.profile.results.tracking.TrackResultsDisappearUseCase
import io.mimi.sdk.profile.results.tracking.TrackResultsDisappearUseCaseImpl
import io.mimi.sdk.testflow.activity.TestType

internal class PersonalizationResultsViewModel(
    private val trackResultDisclaimerAppearUseCase: TrackResultDisclaimerAppearUseCase = TrackResultDisclaimerAppearUseCase(),
    private val trackResultsAppearUseCase: TrackResultsAppearUseCase = TrackResultsAppearUseCaseImpl(),
    private val trackResultsDisappearUseCase: TrackResultsDisappearUseCase = TrackResultsDisappearUseCaseImpl(),
) : ViewModel() {

    /**
     * Unlike the appear and disappear calls, disclaimer tracking takes no test type.
     */
    fun trackResultDisclaimerAppear() = trackResultDisclaimerAppearUseCase()

    fun trackResultsAppear() = trackResultsAppearUseCase(TestType.MT)

    fun trackResultsDisappear() = trackResultsDisappearUseCase(TestType.MT)
}
