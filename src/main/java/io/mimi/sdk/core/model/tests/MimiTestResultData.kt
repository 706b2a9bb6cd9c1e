/*
 * Gives one ear's result: its hearing grade, any warnings, and at most one error.
 */
package io.mimi.sdk.core.model.tests

interface MimiTestResultData {
    val ear: MimiTestResults.EarType
    val hearingGrade: HearingGrade
    val warnings: List<MimiTestResultIssue>
    val error: MimiTestResultIssue?
}
