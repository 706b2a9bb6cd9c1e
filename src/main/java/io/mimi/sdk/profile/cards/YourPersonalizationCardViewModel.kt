/*
 * Decides whether a personalization card is shown by combining the latest personalization
 * visualization with the type of the latest test result. Each new value from either source reruns
 * toUiState, and the result is exposed as a StateFlow seeded with Hidden. A separate method sends
 * a launch event to analytics.
 */
package io.mimi.sdk.profile.cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.personalization.PersonalizationLevelsItem
import io.mimi.sdk.core.model.personalization.PersonalizationVisualization
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.profile.asUiStateFlow
import io.mimi.sdk.profile.analytics.TrackProfileLaunchPersonalizationVisualizationUseCase
import io.mimi.sdk.profile.usecase.GetLatestPersonalizationVisualizationFlowUseCase
import io.mimi.sdk.profile.usecase.GetLatestPersonalizationVisualizationFlowUseCaseImpl
import io.mimi.sdk.profile.usecase.GetLatestTestResultsFlowUseCaseImpl
import io.mimi.sdk.profile.usecase.GetLatestTestResultsTypeFlowUseCase
import io.mimi.sdk.profile.usecase.GetLatestTestResultsTypeFlowUseCaseImpl
import io.mimi.sdk.testflow.activity.TestType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * Each dependency defaults to an implementation backed by MimiCore controllers, so the class can
 * be built with no arguments.
 */
internal class YourPersonalizationCardViewModel(
  getLatestPersonalizationVisualizationFlowUseCase: GetLatestPersonalizationVisualizationFlowUseCase =
    GetLatestPersonalizationVisualizationFlowUseCaseImpl(MimiCore.personalizationController),
  getLatestTestResultsTypeFlowUseCase: GetLatestTestResultsTypeFlowUseCase =
    GetLatestTestResultsTypeFlowUseCaseImpl(
      GetLatestTestResultsFlowUseCaseImpl(MimiCore.testsController),
    ),
  private val trackProfileLaunchPersonalizationVisualizationUseCase: TrackProfileLaunchPersonalizationVisualizationUseCase =
    TrackProfileLaunchPersonalizationVisualizationUseCase(),
) : ViewModel() {

  private val log by Log

  /**
   * combine emits nothing until both flows have produced a value, so the state stays at the
   * initial Hidden until then.
   */
  val uiState: StateFlow<UiState> = combine(
    getLatestPersonalizationVisualizationFlowUseCase(),
    getLatestTestResultsTypeFlowUseCase(),
  ) { visualization, type -> toUiState(visualization, type) }.asUiStateFlow(
    viewModelScope,
    UiState.Hidden,
    log,
  )

  fun trackProfileLaunchPersonalization() {
    // Always reports TestType.MT, whatever the latest test type was.
    trackProfileLaunchPersonalizationVisualizationUseCase(TestType.MT)
  }

  private fun toUiState(
    visualization: PersonalizationVisualization?,
    latestTestType: TestType?,
  ): UiState {
    // A null visualization, null levels or an empty list returns Hidden before the test type is
    // checked.
    val levels =
      visualization?.levels?.takeIf { it.isNotEmpty() } ?: return UiState.Hidden

    // The card is shown whenever levels exist, unless the latest test was a PTT.
    val shouldShow = latestTestType != TestType.PTT
    // A null test type counts as not PTT, so existing levels with no test result give Shown.
    return if (shouldShow) {
      UiState.Shown(levels)
    } else {
      UiState.Hidden
    }
  }

  sealed class UiState {

    object Hidden : UiState()

    /**
     * Only built with a non-empty levels list.
     */
    data class Shown(val levels: List<PersonalizationLevelsItem>) : UiState()
  }
}
