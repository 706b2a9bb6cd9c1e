/*
 * Deletes one test result through the API client, then fetches the latest results again, maps
 * them, and hands that update to the repository's latestTestResults with replace() and this
 * class's tag.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.tests.TestsApiClient
import io.mimi.sdk.core.internal.tests.TestsRepository
import io.mimi.sdk.core.internal.update.AsyncUpdate
import io.mimi.sdk.core.internal.update.applyToAndIgnoreException
import io.mimi.sdk.core.internal.update.replace
import io.mimi.sdk.core.mapper.response.LatestTestResultsMapper
import io.mimi.sdk.core.util.TAG

internal class DeleteTestResultsUseCaseImpl(
    private val testsApiClient: TestsApiClient,
    private val testsRepository: TestsRepository,
    private val latestTestResultsMapper: LatestTestResultsMapper
): DeleteTestResultsUseCase {
    private val tag = TAG

    override suspend fun invoke(id: String) {
        // If delete throws, the exception leaves invoke and no refresh is started.
        testsApiClient.delete(id)
        // Refresh the cached latest results from the API after the deletion
        testsRepository.latestTestResults.applyToAndIgnoreException {
            AsyncUpdate({ latestTestResultsMapper(testsApiClient.latestTestResults()) }, replace(), tag = tag)
        }
    }
}
