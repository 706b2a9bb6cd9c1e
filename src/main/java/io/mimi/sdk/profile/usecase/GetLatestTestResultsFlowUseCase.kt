/*
 * Declares an invokable contract exposing a stream of optional latest test results.
 */
package io.mimi.sdk.profile.usecase

import io.mimi.sdk.core.model.tests.MimiTestResults
import kotlinx.coroutines.flow.Flow

interface GetLatestTestResultsFlowUseCase {
    operator fun invoke(): Flow<MimiTestResults?>
}
