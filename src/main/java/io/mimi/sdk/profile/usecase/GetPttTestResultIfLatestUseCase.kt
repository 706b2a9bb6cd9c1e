/*
 * Declares an invokable source for a Flow of nullable PTT test results.
 */
package io.mimi.sdk.profile.usecase

import io.mimi.sdk.core.model.tests.MimiTestResults
import kotlinx.coroutines.flow.Flow

interface GetPttTestResultIfLatestUseCase {
    operator fun invoke(): Flow<MimiTestResults.MimiPTTTestResult?>
}
