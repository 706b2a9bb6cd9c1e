/*
 * Submits a hearing test to the API, refreshes the repository's cached latest test results, and
 * builds a submit response from the data embedded in the submit reply. The refresh starts after
 * the submit call returns and before the reply is checked, so it is requested even when the reply
 * lacks embedded data and the method then throws.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.tests.TestsApiClient
import io.mimi.sdk.core.internal.tests.TestsRepository
import io.mimi.sdk.core.internal.update.AsyncUpdate
import io.mimi.sdk.core.internal.update.applyToAndIgnoreException
import io.mimi.sdk.core.internal.update.replace
import io.mimi.sdk.core.mapper.response.LatestTestResultsMapper
import io.mimi.sdk.core.mapper.response.TestResultMapper
import io.mimi.sdk.core.model.tests.HearingTest
import io.mimi.sdk.core.model.tests.response.MimiSubmitHearingTestResponse
import io.mimi.sdk.core.util.TAG

internal class SubmitTestForResultUseCaseImpl(
    private val apiClient: TestsApiClient,
    private val testsRepository: TestsRepository,
    private val testResultMapper: TestResultMapper,
    private val latestTestResultsMapper: LatestTestResultsMapper
) : SubmitTestForResultUseCase {

    private val tag = TAG

    override suspend fun invoke(hearingTest: HearingTest) =
        submitAndRefresh(hearingTest)

    private suspend fun submitAndRefresh(hearingTest: HearingTest): MimiSubmitHearingTestResponse {
        // An exception from the submit call propagates before any cache refresh is attempted.
        val response = apiClient.submitTestData(hearingTest, true, true)

        // Refresh the cached latest results; failures here are ignored
        testsRepository.latestTestResults.applyToAndIgnoreException {
            // The new value comes from a fresh latest-results request passed through
            // latestTestResultsMapper, and replace() sets how it is applied to the cache.
            AsyncUpdate(
                { apiClient.latestTestResults().let(latestTestResultsMapper::invoke) },
                replace(),
                tag = tag
            )
        }
        // Both fields are required: a missing embedded block, resultsV2 or visualizationLevels
        // throws IllegalArgumentException, after the submit call has already completed.
        return MimiSubmitHearingTestResponse(
            testResult = response.embedded?.resultsV2?.let(testResultMapper::invoke)
                ?: throw IllegalArgumentException("No embedded test results were found in response when requested"),
            personalizationVisualization = response.embedded?.visualizationLevels
                ?: throw IllegalArgumentException("No embedded personalization visualization levels " +
                    "were found in response when requested")
        )
    }

}
