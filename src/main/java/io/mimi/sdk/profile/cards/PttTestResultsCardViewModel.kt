/*
 * Turns a stream of the latest PTT test result into a show-or-hide state for the card, and
 * forwards analytics tracking for the card's tap. A null result maps to Hidden and a non-null one
 * to Shown carrying that result. The mapped flow becomes a StateFlow in viewModelScope that starts
 * at Hidden, so collectors see Hidden until the first result arrives.
 */
package io.mimi.sdk.profile.cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.tests.MimiTestResults.MimiPTTTestResult
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.profile.asUiStateFlow
import io.mimi.sdk.profile.analytics.TrackProfileLaunchPersonalizationVisualizationUseCase
import io.mimi.sdk.profile.usecase.GetLatestTestResultsFlowUseCaseImpl
import io.mimi.sdk.profile.usecase.GetPttTestResultIfLatestUseCase
import io.mimi.sdk.profile.usecase.GetPttTestResultIfLatestUseCaseImpl
import io.mimi.sdk.testflow.activity.TestType

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Both parameters have defaults, which gives a no-argument constructor that the fragment's
 * viewModels() delegate can build without a factory.
 */
internal class PttTestResultsCardViewModel(
    getPttTestResultIfLatestUseCase: GetPttTestResultIfLatestUseCase =
        GetPttTestResultIfLatestUseCaseImpl(GetLatestTestResultsFlowUseCaseImpl(MimiCore.testsController)),
    private val trackProfileLaunchPersonalizationVisualizationUseCase: TrackProfileLaunchPersonalizationVisualizationUseCase
    = TrackProfileLaunchPersonalizationVisualizationUseCase()
) : ViewModel() {

    private val log by Log

    sealed class UiState {
        object Hidden : UiState()
        data class Shown(val pttTestResult: MimiPTTTestResult) : UiState()
    }

    /**
     * Built once when the view model is created, and shared by every collector for the view
     * model's lifetime.
     */
    val uiState: StateFlow<UiState> = getPttTestResultIfLatestUseCase()
        .map { toUiState(it) }
        .asUiStateFlow(viewModelScope, UiState.Hidden, log)

    fun trackProfileLaunchPersonalization() {
        // Always reports with TestType.PTT, since this card only deals with PTT results.
        trackProfileLaunchPersonalizationVisualizationUseCase.invoke(TestType.PTT)
    }

    /**
     * For example, a null result gives Hidden, and any result object gives Shown wrapping that
     * same object.
     */
    private fun toUiState(pttTestResult: MimiPTTTestResult?): UiState {
        return if (pttTestResult != null) {
            UiState.Shown(pttTestResult)
        } else {
            UiState.Hidden
        }
    }
}
