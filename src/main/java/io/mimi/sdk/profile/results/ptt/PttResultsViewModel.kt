/*
 * Exposes the one query the results screen needs, whether the sound player should be shown, and
 * turns each user or lifecycle event on that screen into a call to a single analytics use case. No
 * state is kept between calls. Each method forwards at once, adding the ear name or TestType.PTT
 * where the tracker needs it.
 */
package io.mimi.sdk.profile.results.ptt

import androidx.lifecycle.ViewModel
import io.mimi.sdk.profile.analytics.TrackProfileSamplePlayBackSetUseCase
import io.mimi.sdk.profile.analytics.TrackProfileShowAudiogramPerEarUseCase
import io.mimi.sdk.profile.results.tracking.TrackResultDetailsLaunchTestUseCase
import io.mimi.sdk.profile.results.tracking.TrackResultDetailsLaunchTestUseCaseImpl
import io.mimi.sdk.profile.results.tracking.TrackResultDisclaimerAppearUseCase
import io.mimi.sdk.profile.results.tracking.TrackResultsAppearUseCase
import io.mimi.sdk.profile.results.tracking.TrackResultsAppearUseCaseImpl
import io.mimi.sdk.profile.results.tracking.TrackResultsDisappearUseCase
import io.mimi.sdk.profile.results.tracking.TrackResultsDisappearUseCaseImpl
import io.mimi.sdk.profile.usecase.ShouldShowSoundPlayerUseCase
import io.mimi.sdk.profile.usecase.ShouldShowSoundPlayerUseCaseImpl
import io.mimi.sdk.testflow.activity.TestType

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that a
 * default ViewModel factory can use, while tests can pass in their own use cases.
 */
internal class PttResultsViewModel(
    private val shouldShowSoundPlayerUseCase: ShouldShowSoundPlayerUseCase = ShouldShowSoundPlayerUseCaseImpl(),
    private val trackProfileSamplePlayBackSetUseCase: TrackProfileSamplePlayBackSetUseCase = TrackProfileSamplePlayBackSetUseCase(),
    private val trackProfileShowAudiogramPerEarUseCase: TrackProfileShowAudiogramPerEarUseCase = TrackProfileShowAudiogramPerEarUseCase(),
    private val trackResultDisclaimerAppearUseCase: TrackResultDisclaimerAppearUseCase = TrackResultDisclaimerAppearUseCase(),
    private val trackResultDetailsLaunchTestUseCase: TrackResultDetailsLaunchTestUseCase = TrackResultDetailsLaunchTestUseCaseImpl(),
    private val trackResultsAppearUseCase: TrackResultsAppearUseCase = TrackResultsAppearUseCaseImpl(),
    private val trackResultsDisappearUseCase: TrackResultsDisappearUseCase = TrackResultsDisappearUseCaseImpl(),
) : ViewModel() {
    fun shouldShowSoundPlayer(): Boolean = shouldShowSoundPlayerUseCase()

    fun trackPlaySet(enabled: Boolean) {
        trackProfileSamplePlayBackSetUseCase(enabled)
    }

    /**
     * The two ear toggles share one tracker and differ only in the literal "left" or "right"
     * passed as its first argument.
     */
    fun trackLeftEarVisualizationToggled(isShown: Boolean) {
        trackProfileShowAudiogramPerEarUseCase("left", isShown)
    }

    fun trackRightEarVisualizationToggled(isShown: Boolean) {
        trackProfileShowAudiogramPerEarUseCase("right", isShown)
    }

    fun trackTestAgainClicked() {
        trackResultDetailsLaunchTestUseCase(TestType.PTT)
    }

    /**
     * Unlike the appear, disappear and test-again events, the disclaimer event carries no test
     * type.
     */
    fun trackResultDisclaimerAppear() {
        trackResultDisclaimerAppearUseCase()
    }

    fun trackResultsAppear() {
        trackResultsAppearUseCase(TestType.PTT)
    }

    fun trackResultsDisappear() {
        trackResultsDisappearUseCase(TestType.PTT)
    }
}
