/*
 * Models one ear's run within a PTT test result, adding an optional audiogram, hearing percentage
 * and dB hearing loss to the shared per-run fields.
 */
package io.mimi.sdk.core.model.tests.response

import io.mimi.sdk.core.model.tests.MimiTestResultIssue
import io.mimi.sdk.core.model.tests.MimiTestResults

data class MimiPttTestResultDataResponse(
    override val ear: MimiTestResults.EarType,
    override val hearingGrade: Int?,
    val audiogram: List<MimiTestResults.PTTDataPoint>?,
    val hearingPercentage: Int?,
    val dbHearingLoss: Int?,
    override val error: MimiTestResultIssue?,
    override val warnings: List<MimiTestResultIssue>?
) : MimiTestResultDataResponse
