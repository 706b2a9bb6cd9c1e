/*
 * Describes a whole test result, joining overall grade and ear symmetry with result entries for
 * each ear.
 */
package io.mimi.sdk.core.model.tests

interface MimiTestResult {
    val id: String
    val timestamp: Long
    val metadata: HearingTest.Metadata
    val earSymmetry: MimiTestResultEarSymmetry
    val hearingGrade: HearingGrade
    val results: List<MimiTestResultData>
}
