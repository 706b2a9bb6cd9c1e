/*
 * Contract for turning a test-result JSON string into a result of type T.
 */
package io.mimi.sdk.profile.results.ptt

import io.mimi.sdk.core.model.tests.MimiTestResult

internal interface DeserializeTestResultJsonUseCase<out T : MimiTestResult> {

    operator fun invoke(testResultJson: String): T
}
