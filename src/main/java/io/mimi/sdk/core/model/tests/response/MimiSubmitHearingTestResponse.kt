package io.mimi.sdk.core.model.tests.response

import io.mimi.sdk.core.model.personalization.PersonalizationVisualization
import io.mimi.sdk.core.model.tests.MimiTestResult

/**
 * Contains response from submitting a hearing test. Includes [MimiTestResult] of
 * submitted [HearingTest] and [PersonalizationVisualization].
 *
 * @property testResult [MimiTestResult] of submitted hearing test
 * @property personalizationVisualization [PersonalizationVisualization] of submitted hearing test
 *
 * @see HearingTest
 * @see MimiTestResult
 * @see PersonalizationVisualization
 */
data class MimiSubmitHearingTestResponse(
    val testResult: MimiTestResult,
    val personalizationVisualization: PersonalizationVisualization
)
