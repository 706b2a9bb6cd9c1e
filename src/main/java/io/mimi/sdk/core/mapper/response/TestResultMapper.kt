/*
 * Converts a network test-result response into the SDK's result model, choosing the MT or PTT
 * shape by the response's runtime type. The invoke operator sends each response to one top-level
 * mapper per kind, and each of those maps its per-run entries through a matching data mapper.
 * Numeric grades become HearingGrade values, and missing warnings or audiograms become empty
 * lists.
 */
package io.mimi.sdk.core.mapper.response

import io.mimi.sdk.core.model.tests.HearingGrade
import io.mimi.sdk.core.model.tests.MimiTestResult
import io.mimi.sdk.core.model.tests.MimiTestResultEarSymmetry
import io.mimi.sdk.core.model.tests.MimiTestResults
import io.mimi.sdk.core.model.tests.response.MimiMtTestResultDataResponse
import io.mimi.sdk.core.model.tests.response.MimiMtTestResultResponse
import io.mimi.sdk.core.model.tests.response.MimiPttTestResultDataResponse
import io.mimi.sdk.core.model.tests.response.MimiPttTestResultResponse
import io.mimi.sdk.core.model.tests.response.MimiTestResultResponse

class TestResultMapper {
    /**
     * Any response subtype other than MT or PTT throws IllegalStateException through error, with
     * the unknown class name in the message.
     */
    operator fun invoke(
        testResultResponse: MimiTestResultResponse,
    ): MimiTestResult = when (testResultResponse) {
        is MimiMtTestResultResponse -> mapMt(testResultResponse)
        is MimiPttTestResultResponse -> mapPtt(testResultResponse)
        else -> error("Unknown test result type ${testResultResponse::class.simpleName}")
    }

    /**
     * Copies id, timestamp and metadata through unchanged, converts the overall grade and ear
     * symmetry, and maps the run results in their original list order.
     */
    private fun mapMt(
        testResultResponse: MimiMtTestResultResponse,
    ): MimiTestResults.MimiMTTestResult = MimiTestResults.MimiMTTestResult(
        id = testResultResponse.id,
        timestamp = testResultResponse.timestamp,
        hearingGrade = HearingGrade.fromScore(testResultResponse.results.overallHearingGrade),
        metadata = testResultResponse.metadata,
        earSymmetry = MimiTestResultEarSymmetry.fromResponse(testResultResponse.results.earSymmetry),
        results = testResultResponse.results.runsResults.map(::mapMtResultData),
    )

    /**
     * A null warnings list becomes an empty list, so callers need no null check, while error is
     * passed through as given.
     */
    private fun mapMtResultData(
        resultDataResponse: MimiMtTestResultDataResponse,
    ): MimiTestResults.MimiMTTestResultData = MimiTestResults.MimiMTTestResultData(
        ear = resultDataResponse.ear,
        hearingGrade = HearingGrade.fromScore(resultDataResponse.hearingGrade),
        error = resultDataResponse.error,
        warnings = resultDataResponse.warnings ?: emptyList(),
    )

    private fun mapPtt(
        testResultResponse: MimiPttTestResultResponse,
    ): MimiTestResults.MimiPTTTestResult = MimiTestResults.MimiPTTTestResult(
        id = testResultResponse.id,
        timestamp = testResultResponse.timestamp,
        hearingGrade = HearingGrade.fromScore(testResultResponse.results.overallHearingGrade),
        metadata = testResultResponse.metadata,
        earSymmetry = MimiTestResultEarSymmetry.fromResponse(testResultResponse.results.earSymmetry),
        results = testResultResponse.results.runsResults.map(::mapPttResultData),
    )

    private fun mapPttResultData(
        resultDataResponse: MimiPttTestResultDataResponse,
    ): MimiTestResults.MimiPTTTestResultData {
        val hearingGrade = HearingGrade.fromScore(resultDataResponse.hearingGrade)

        // When the grade resolves to UNKNOWN, percentage and dB loss are set to null even if the
        // response carried them, so these values only appear alongside a known grade.
        val (hearingPercentage, dbLoss) = when (hearingGrade) {
            HearingGrade.UNKNOWN -> null to null
            else -> resultDataResponse.hearingPercentage to resultDataResponse.dbHearingLoss
        }

        // Audiogram and warnings fall back to empty lists when the response leaves them out.
        return MimiTestResults.MimiPTTTestResultData(
            hearingPercentage = hearingPercentage,
            dbHearingLoss = dbLoss,
            audiogram = resultDataResponse.audiogram ?: emptyList(),
            ear = resultDataResponse.ear,
            hearingGrade = hearingGrade,
            error = resultDataResponse.error,
            warnings = resultDataResponse.warnings ?: emptyList(),
        )
    }
}
