/*
 * Turns the controller's latest test results into a Flow of the results value, which may be null.
 * Emissions whose loading state isAtRest rejects are dropped.
 */
package io.mimi.sdk.profile.usecase

import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.model.tests.MimiTestResults
import io.mimi.sdk.profile.utils.asFlowV2
import io.mimi.sdk.profile.utils.isAtRest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class GetLatestTestResultsFlowUseCaseImpl(private val testsController: TestsController) :
    GetLatestTestResultsFlowUseCase {

    override fun invoke(): Flow<MimiTestResults?> {
        // Rejected emissions are skipped rather than sent as null, so any null downstream comes
        // from the value itself.
        return testsController.latestTestResults.asFlowV2()
            .filter { it.loadingState.isAtRest() }
            .map { it.value }
    }
}
