/*
 * Loads the latest test results through the tests repository: applyTo on its latestTestResults
 * receives an AsyncUpdate whose loader fetches results from the API client and maps them, and the
 * value applyTo yields is returned.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.tests.TestsApiClient
import io.mimi.sdk.core.internal.tests.TestsRepository
import io.mimi.sdk.core.internal.update.AsyncUpdate
import io.mimi.sdk.core.internal.update.applyTo
import io.mimi.sdk.core.internal.update.replace
import io.mimi.sdk.core.mapper.response.LatestTestResultsMapper
import io.mimi.sdk.core.model.tests.MimiTestResults
import io.mimi.sdk.core.util.TAG

internal class LoadLatestTestResultsUseCaseImpl(
    val apiClient: TestsApiClient,
    private val testsRepository: TestsRepository,
    val latestTestResultsMapper: LatestTestResultsMapper
) : LoadLatestTestResultsUseCase {

    /**
     * Captured once so every update carries the same tag.
     */
    private val tag = TAG

    override suspend fun invoke(): MimiTestResults =
        testsRepository.latestTestResults.applyTo {
            AsyncUpdate(
                {
                    latestTestResultsMapper.invoke(apiClient.latestTestResults())
                },
                replace(),
                tag = tag
            )
        }
}
