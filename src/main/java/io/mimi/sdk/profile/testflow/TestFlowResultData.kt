/*
 * Holds the parsed test flow result: the selected test type and an optional submit response, read
 * through Moshi's generated adapter.
 */
package io.mimi.sdk.profile.testflow

import com.squareup.moshi.JsonClass

import io.mimi.sdk.core.model.tests.response.MimiSubmitHearingTestResponse
import io.mimi.sdk.testflow.activity.TestType

@JsonClass(generateAdapter = true)
internal data class TestFlowResultData(
    var selectedTest: TestType,
    var embeddedSubmitResponse: MimiSubmitHearingTestResponse?,
)
