/*
 * Sealed results: a nullable overall grade and symmetry, plus a non-null per-run list.
 */
package io.mimi.sdk.core.model.tests.response

sealed interface MimiTestResultResultsResponse {
    val overallHearingGrade: Int?
    val earSymmetry: MimiTestResultEarSymmetryResponse?
    val runsResults: List<MimiTestResultDataResponse>
}
