/*
 * Maps the latest MT and PTT responses through the shared TestResultMapper into one
 * MimiTestResults, leaving a slot null when its response part is missing.
 */
package io.mimi.sdk.core.mapper.response

import io.mimi.sdk.core.model.tests.MimiTestResults
import io.mimi.sdk.core.model.tests.response.MimiLatestTestResultsResponse

class LatestTestResultsMapper(private val testResultMapper: TestResultMapper) {
    operator fun invoke(latestTestResultsV2: MimiLatestTestResultsResponse): MimiTestResults {
        // The mapper returns a general result, so the safe cast keeps it only when it is the MT
        // subtype; any other subtype becomes null instead of throwing.
        val latestMtTestResult = latestTestResultsV2.mt
            ?.let(testResultMapper::invoke)
            ?.let { it as? MimiTestResults.MimiMTTestResult }
        val latestPttTestResult = latestTestResultsV2.ptt
            ?.let(testResultMapper::invoke)
            ?.let { it as? MimiTestResults.MimiPTTTestResult }
        return MimiTestResults(
            mt = latestMtTestResult,
            ptt = latestPttTestResult
        )
    }
}
