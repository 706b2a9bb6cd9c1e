package io.mimi.sdk.testflow.flowfactory

import io.mimi.hte.EarSideType
import io.mimi.sdk.core.model.headphones.Headphone
import io.mimi.sdk.core.model.tests.HearingTest
import io.mimi.sdk.core.model.tests.response.MimiSubmitHearingTestResponse

/**
 * Allows saving the user headphone information, the hearing test results per ear,
 * the submission response and the desired phone volume in one place.
 */
class TestFlowData(
    var hteVersion: String? = null,
    var usedHeadphone: Headphone? = null,
    val hearingTestResults: MutableMap<EarSideType, HearingTest.TestRun> = mutableMapOf(),
    var embeddedSubmitResponse: MimiSubmitHearingTestResponse? = null,
    var desiredPhoneVolume: Int? = null
)
