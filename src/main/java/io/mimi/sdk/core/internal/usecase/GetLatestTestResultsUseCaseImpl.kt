/*
 * Returns the tests repository's latestTestResults observable, the same property
 * DeleteTestResultsUseCaseImpl applies its refresh to after a deletion.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.internal.tests.TestsRepository
import io.mimi.sdk.core.model.tests.MimiTestResults

internal class GetLatestTestResultsUseCaseImpl(
    private val testsRepository: TestsRepository
): GetLatestTestResultsUseCase {

    override operator fun invoke(): MimiObservable<AsyncState<MimiTestResults?>> =
        testsRepository.latestTestResults
}
