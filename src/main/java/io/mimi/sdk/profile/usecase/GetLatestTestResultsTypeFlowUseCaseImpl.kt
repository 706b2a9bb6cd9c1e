/*
 * Maps each emission of the latest-results flow to the TestType of the most recently taken test,
 * with null when no TestType matches.
 */
package io.mimi.sdk.profile.usecase

import io.mimi.sdk.core.model.config.TestParadigm
import io.mimi.sdk.testflow.activity.TestType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetLatestTestResultsTypeFlowUseCaseImpl(
    val getLatestTestResultsFlowUseCase: GetLatestTestResultsFlowUseCase,
) : GetLatestTestResultsTypeFlowUseCase {
    override operator fun invoke(): Flow<TestType?> = getLatestTestResultsFlowUseCase()
        .map {
            // Only PTT and MT have a TestType. NONE, OTHER and null results all emit null, and
            // because the when must cover every case, a new TestParadigm case needs a branch here.
            when (it?.latestTakenTestType()) {
                TestParadigm.PTT -> TestType.PTT
                TestParadigm.MT -> TestType.MT
                TestParadigm.NONE, TestParadigm.OTHER, null -> null
            }
        }
}
