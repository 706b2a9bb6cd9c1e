/*
 * Contract for turning a test result into a JSON string.
 */
package io.mimi.sdk.profile.results.ptt

import io.mimi.sdk.core.model.tests.MimiTestResult

internal interface SerializeTestResultJsonUseCase<T : MimiTestResult> {
    operator fun invoke(testResult: T): String
}
