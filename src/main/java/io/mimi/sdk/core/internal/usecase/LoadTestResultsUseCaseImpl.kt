/*
 * Fetches a page of test results by sending the paradigm's jsonName, the page and the limit to the
 * tests API. It then maps the raw response to PagedMimiTestResults, and errors from either step
 * reach the caller.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.tests.TestsApiClient
import io.mimi.sdk.core.mapper.response.PagedMimiTestResultsMapper
import io.mimi.sdk.core.model.config.TestParadigm
import io.mimi.sdk.core.model.tests.PagedMimiTestResults
import io.mimi.sdk.core.util.jsonName

public class LoadTestResultsUseCaseImpl(
    private val apiClient: TestsApiClient,
    private val pagedMimiTestResultsMapper: PagedMimiTestResultsMapper,
) : LoadTestResultsUseCase {

    override suspend operator fun invoke(testType: TestParadigm, page: Int, limit: Int): PagedMimiTestResults =
        pagedMimiTestResultsMapper(apiClient.loadTestResults(testType.jsonName, page, limit))
}
