/*
 * Maps a page of test result responses to PagedMimiTestResults: page and total pass through
 * unchanged, and every item goes through TestResultMapper in order, so the item count matches the
 * response.
 */
package io.mimi.sdk.core.mapper.response

import io.mimi.sdk.core.model.tests.PagedMimiTestResults
import io.mimi.sdk.core.model.tests.response.PagedMimiTestResultResponses

class PagedMimiTestResultsMapper(
    private val testResultMapper: TestResultMapper
) {
    operator fun invoke(
        testResultResponses: PagedMimiTestResultResponses
    ): PagedMimiTestResults {
        return PagedMimiTestResults(
            page = testResultResponses.page,
            total = testResultResponses.total,
            items = testResultResponses.items.map(testResultMapper::invoke)
        )
    }
}
