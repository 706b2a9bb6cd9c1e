/*
 * Submits a finished hearing test by delegating to the given TestsController.
 */
package io.mimi.sdk.testflow.steps.testcompleted

import io.mimi.sdk.core.controller.TestsController
import io.mimi.sdk.core.model.tests.HearingTest
import io.mimi.sdk.core.model.tests.response.MimiSubmitHearingTestResponse

/**
 * Use Case for submitting a completed hearing test
 */
internal class SubmitTestDataUseCase(
    private val testsController: TestsController
) {
    /**
     * Suspends until submitTest returns; any exception it throws reaches the caller unchanged.
     */
    suspend fun submitHearingTest(hearingTest: HearingTest): MimiSubmitHearingTestResponse {
        return testsController.submitTest(hearingTest)
    }
}
