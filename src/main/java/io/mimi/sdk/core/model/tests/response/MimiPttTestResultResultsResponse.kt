/*
 * Holds PTT results, narrowing runsResults to PTT per-run data; overall grade and symmetry may be
 * null.
 */
package io.mimi.sdk.core.model.tests.response

data class MimiPttTestResultResultsResponse(
    override val overallHearingGrade: Int?,
    override val earSymmetry: MimiTestResultEarSymmetryResponse?,
    override val runsResults: List<MimiPttTestResultDataResponse>
) : MimiTestResultResultsResponse
