/*
 * Declares an invokable source for a Flow of nullable TestType values.
 */
package io.mimi.sdk.profile.usecase

import io.mimi.sdk.testflow.activity.TestType
import kotlinx.coroutines.flow.Flow

interface GetLatestTestResultsTypeFlowUseCase {
    operator fun invoke(): Flow<TestType?>
}
