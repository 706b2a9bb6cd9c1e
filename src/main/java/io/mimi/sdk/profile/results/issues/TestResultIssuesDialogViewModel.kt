package io.mimi.sdk.profile.results.issues

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.mimi.sdk.profile.analytics.TrackProfileLaunchTestUseCase
import io.mimi.sdk.profile.results.model.TestResultIssueUiData
import io.mimi.sdk.profile.results.tracking.TrackResultConditionsAppearUseCase
import io.mimi.sdk.profile.results.tracking.TrackResultConditionsAppearUseCaseImpl
import io.mimi.sdk.profile.results.tracking.TrackResultConditionsDisappearUseCase
import io.mimi.sdk.profile.results.tracking.TrackResultConditionsDisappearUseCaseImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * View model used by the [TestResultIssuesDialog] for doing analytics and emitting events.
 * It has the following responsibilities:
 * 1) to send analytics regarding test result issues,
 * 2) to send analytics regarding launching a new test,
 * 3) to emit/setup the whole [events] flow,
 * 4) to update the state when we should/shouldn't show the retake test button.
 *
 * @param trackResultConditionsAppearUseCase Use case used to track when the result issues screen appears.
 * @param trackResultConditionsDisappearUseCase Use case used to track when the result issues screen disappears.
 * @param trackLaunchTestUseCase use case defined from this SDK analytics, used to send analytics when user launch a new test.
 */
internal class TestResultIssuesDialogViewModel(
    private val trackResultConditionsAppearUseCase: TrackResultConditionsAppearUseCase =
        TrackResultConditionsAppearUseCaseImpl(),
    private val trackResultConditionsDisappearUseCase: TrackResultConditionsDisappearUseCase =
        TrackResultConditionsDisappearUseCaseImpl(),
    private val trackLaunchTestUseCase: TrackProfileLaunchTestUseCase = TrackProfileLaunchTestUseCase()
) : ViewModel() {

    /**
     * No replay, so an event emitted while nothing collects is not seen by a later collector.
     */
    private val _events = MutableSharedFlow<TestResultIssuesDialogEvents>()
    val events = _events.asSharedFlow()

    private val _currentIssuesTestCanBeRetaken = MutableStateFlow(false)
    val currentIssuesTestCanBeRetaken = _currentIssuesTestCanBeRetaken.asStateFlow()
    /**
     * The retake button is shown only while there is at least one issue; an empty list hides it.
     */
    private fun updateCurrentIssuesTestCanBeRetaken() {
        _currentIssuesTestCanBeRetaken.value = issueList.isNotEmpty()
    }

    var issueList: List<TestResultIssueUiData> = listOf()
        private set

    /**
     * The retake event is emitted before analytics, so the dialog can react even if tracking is
     * slow.
     */
    fun retakeTest(sender: String) = viewModelScope.launch {
        _events.emit(TestResultIssuesDialogEvents.RetakeTest)
        trackLaunchTestUseCase(sender)
    }

    fun resultIssuesScreenAppears() {
        // Every issue that is not an error counts as a warning, e.g. 3 issues with 1 error report
        // 2 warnings and 1 error.
        val errorsCount = issueList.filter { it.isError }.size
        val warningsCount = issueList.size - errorsCount
        trackResultConditionsAppearUseCase(warningsCount, errorsCount)
    }

    fun resultIssuesScreenDisappears() {
        trackResultConditionsDisappearUseCase()
    }

    /**
     * The list is stored before Initialized is emitted, so collectors reacting to it read the new
     * issues; the retake flag updates only after the emit returns.
     */
    fun initialize(resultIssues: List<TestResultIssueUiData>) = viewModelScope.launch {
        issueList = resultIssues
        _events.emit(TestResultIssuesDialogEvents.Initialized)
        updateCurrentIssuesTestCanBeRetaken()
    }
}
