/*
 * Contract for fetching one page of test results for a given test paradigm, page index and page
 * size.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.config.TestParadigm
import io.mimi.sdk.core.model.tests.PagedMimiTestResults

public interface LoadTestResultsUseCase {
    public suspend operator fun invoke(testType: TestParadigm, page: Int, limit: Int): PagedMimiTestResults
}
