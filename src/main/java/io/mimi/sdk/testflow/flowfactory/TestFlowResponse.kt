package io.mimi.sdk.testflow.flowfactory

import io.mimi.hte.EarSideType
import io.mimi.sdk.core.model.headphones.Headphone
import io.mimi.sdk.core.model.tests.HearingTest
import io.mimi.sdk.core.model.tests.response.MimiSubmitHearingTestResponse
import io.mimi.sdk.testflow.activity.TestType

/**
 * Holds response data for the steps included in a test flow
 */
data class TestFlowResponse(
    val hteVersion: String?,
    val usedHeadphone: Headphone?,
    val hearingTestResults: Map<EarSideType, HearingTest.TestRun>?,
    val selectedTest: TestType?,
    val embeddedSubmitResponse: MimiSubmitHearingTestResponse?
)
