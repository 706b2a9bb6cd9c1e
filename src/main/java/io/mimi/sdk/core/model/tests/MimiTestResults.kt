/*
 * Holds the newest MT and PTT hearing test results, either of which may be absent, and tells which
 * kind was taken last by comparing timestamps. Each result pairs test-wide fields with a list of
 * per-ear entries, through the shared MimiTestResult and MimiTestResultData interfaces. PTT
 * entries also carry an audiogram of frequency and threshold points, plus optional percentage and
 * loss values.
 */
package io.mimi.sdk.core.model.tests

import com.squareup.moshi.Json

import io.mimi.sdk.core.model.config.TestParadigm

data class MimiTestResults(
    val mt: MimiMTTestResult?,
    val ptt: MimiPTTTestResult?
) {

    /**
     * A missing result counts as timestamp 0, so ptt null and mt 1500 gives MT; equal timestamps,
     * including both results null, give NONE.
     */
    fun latestTakenTestType(): TestParadigm {
        val pttTimestamp = ptt?.timestamp ?: 0L
        val mtTimestamp = mt?.timestamp ?: 0L

        return when {
            pttTimestamp > mtTimestamp -> TestParadigm.PTT
            pttTimestamp < mtTimestamp -> TestParadigm.MT
            else -> TestParadigm.NONE
        }
    }

    /**
     * Moshi reads and writes these as the lowercase JSON strings "both", "left" and "right".
     */
    enum class EarType {
        @Json(name = "both") BOTH,
        @Json(name = "left") LEFT,
        @Json(name = "right") RIGHT
    }

    data class PTTDataPoint (
        val frequency: Int,
        val threshold: Double
    )

    data class MTDataPoint (
        val frequency: Int,
        val level: Double
    )

    data class MimiPTTTestResult(
        override val id: String,
        override val timestamp: Long,
        override val hearingGrade: HearingGrade,
        override val metadata: HearingTest.Metadata,
        override val earSymmetry: MimiTestResultEarSymmetry,
        override val results: List<MimiPTTTestResultData>
    ) : MimiTestResult

    data class MimiPTTTestResultData(
        val hearingPercentage: Int?,
        val dbHearingLoss: Int?,
        val audiogram: List<PTTDataPoint>,
        override val ear: EarType,
        override val hearingGrade: HearingGrade,
        override val error: MimiTestResultIssue?,
        override val warnings: List<MimiTestResultIssue>
    ) : MimiTestResultData

    data class MimiMTTestResult(
        override val id: String,
        override val timestamp: Long,
        override val hearingGrade: HearingGrade,
        override val metadata: HearingTest.Metadata,
        override val earSymmetry: MimiTestResultEarSymmetry,
        override val results: List<MimiMTTestResultData>
    ) : MimiTestResult

    data class MimiMTTestResultData(
        override val ear: EarType,
        override val hearingGrade: HearingGrade,
        override val error: MimiTestResultIssue?,
        override val warnings: List<MimiTestResultIssue>
    ) : MimiTestResultData

}
