/*
 * Contract for submitting a HearingTest and receiving a MimiSubmitHearingTestResponse.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.tests.HearingTest
import io.mimi.sdk.core.model.tests.response.MimiSubmitHearingTestResponse

interface SubmitTestForResultUseCase {

    suspend operator fun invoke(hearingTest: HearingTest): MimiSubmitHearingTestResponse
}
