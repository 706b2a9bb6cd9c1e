/*
 * Declares a call returning the latest test results as an observable AsyncState, possibly null.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.model.tests.MimiTestResults

internal interface GetLatestTestResultsUseCase {
    operator fun invoke(): MimiObservable<AsyncState<MimiTestResults?>>
}
