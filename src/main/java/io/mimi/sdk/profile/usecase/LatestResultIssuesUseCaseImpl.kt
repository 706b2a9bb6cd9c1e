/*
 * Picks the issues of the newer of the MT and PTT results, provided that result has issues, and
 * maps their codes to reasons paired with its timestamp; otherwise returns null.
 */
package io.mimi.sdk.profile.usecase

import io.mimi.sdk.core.model.tests.MimiTestResult
import io.mimi.sdk.core.model.tests.MimiTestResultIssueReason
import io.mimi.sdk.core.model.tests.MimiTestResults
import io.mimi.sdk.profile.results.model.TestResultIssuesReasonsData
import io.mimi.sdk.profile.results.utils.issues

internal class LatestResultIssuesUseCaseImpl : LatestResultIssuesUseCase {
    override operator fun invoke(latestResults: MimiTestResults): TestResultIssuesReasonsData? {
        val mtResultIssues =
            latestResults.mt?.results?.flatMap { it.issues() }?.toSet() ?: emptySet()
        val pttResultIssues =
            latestResults.ptt?.results?.flatMap { it.issues() }?.toSet() ?: emptySet()

        // The comparison is strict, so MT at 5 with issues and PTT at 3 picks MT, but equal
        // timestamps pick neither and end in null.
        val (timestamp, issues) = when {
            mtResultIssues.isNotEmpty() && latestResults.mt.isTimestampGreaterThan(latestResults.ptt) ->
                Pair(latestResults.mt?.timestamp ?: NO_TIMESTAMP, mtResultIssues)

            pttResultIssues.isNotEmpty() && latestResults.ptt.isTimestampGreaterThan(latestResults.mt) ->
                Pair(latestResults.ptt?.timestamp ?: NO_TIMESTAMP, pttResultIssues)

            else -> Pair(NO_TIMESTAMP, emptySet())
        }.takeIf { it.second.isNotEmpty() } ?: return null

        // Codes that occur more than once become a single reason.
        return issues.map { MimiTestResultIssueReason.forCode(it.code) }.toSet().let {
            TestResultIssuesReasonsData(it, timestamp)
        }
    }

    /**
     * A missing result compares as NO_TIMESTAMP.
     */
    private fun MimiTestResult?.isTimestampGreaterThan(other: MimiTestResult?) =
        (this?.timestamp ?: NO_TIMESTAMP) > (other?.timestamp ?: NO_TIMESTAMP)
}
