/*
 * Groups the overall hearing grade and ear symmetry, both nullable, with per-run data responses.
 */
package io.mimi.sdk.core.model.tests.response

data class MimiMtTestResultResultsResponse(
    override val overallHearingGrade: Int?,
    override val earSymmetry: MimiTestResultEarSymmetryResponse?,
    override val runsResults: List<MimiMtTestResultDataResponse>,
): MimiTestResultResultsResponse
