/*
 * Contract for fetching the most recent test results as MimiTestResults.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.tests.MimiTestResults

interface LoadLatestTestResultsUseCase {
    suspend operator fun invoke(): MimiTestResults
}
