/*
 * Exposes issues found in the latest test results as UI state for an onboarding card. Each
 * emission of the tests controller's latest results is run through the issues use case, with null
 * when there is no result value. Repeated equal values are dropped, and the stream becomes UI
 * state in viewModelScope. Profile launch analytics calls go to the delegate.
 */
package io.mimi.sdk.profile.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.common.asFlow
import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.profile.asUiStateFlow
import io.mimi.sdk.profile.usecase.LatestResultIssuesUseCase
import io.mimi.sdk.profile.usecase.LatestResultIssuesUseCaseImpl
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Each constructor argument defaults to a MimiCore-backed or newly built instance; passing another
 * replaces it.
 */
internal class ResultIssuesCardViewModel(
    private val profileLaunchAnalyticsViewModelDelegate: ProfileLaunchAnalyticsViewModelDelegate = ProfileLaunchAnalyticsViewModelDelegateImpl(),
    testsController: TestsController = MimiCore.testsController,
    private val latestResultIssuesUseCase: LatestResultIssuesUseCase = LatestResultIssuesUseCaseImpl()
) : ViewModel(), ProfileLaunchAnalyticsViewModelDelegate by profileLaunchAnalyticsViewModelDelegate {

    /**
     * Passed to asUiStateFlow below.
     */
    private val log by Log

    // Null while there are no latest test results
    internal val resultIssuesState =
        testsController.latestTestResults.asFlow(viewModelScope)
            .map { result ->
                result.value?.let { latestResultIssuesUseCase.invoke(it) }
            }
            .distinctUntilChanged()
            .asUiStateFlow(viewModelScope, null, log)
}
