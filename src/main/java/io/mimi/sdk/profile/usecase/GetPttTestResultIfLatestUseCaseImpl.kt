/*
 * Narrows each latest-results emission to its PTT result. It emits null when results are null or
 * the latest taken test is not PTT.
 */
package io.mimi.sdk.profile.usecase

import io.mimi.sdk.core.model.config.TestParadigm
import io.mimi.sdk.core.model.tests.MimiTestResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetPttTestResultIfLatestUseCaseImpl(
    private val getLatestTestResultsFlowUseCase: GetLatestTestResultsFlowUseCase,
) : GetPttTestResultIfLatestUseCase {
    override operator fun invoke(): Flow<MimiTestResults.MimiPTTTestResult?> = getLatestTestResultsFlowUseCase()
        .map {
            // The cast relies on ptt holding a MimiPTTTestResult whenever PTT is the latest taken
            // type.
            it.takeIf { results -> results?.latestTakenTestType() == TestParadigm.PTT }
                ?.let { results -> results.ptt as MimiTestResults.MimiPTTTestResult }
        }
}
