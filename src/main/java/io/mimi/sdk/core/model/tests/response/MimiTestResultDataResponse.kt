/*
 * Per-ear run result common to the test types; because it is sealed, a when over its
 * implementations can be exhaustive.
 */
package io.mimi.sdk.core.model.tests.response

import io.mimi.sdk.core.model.tests.MimiTestResultIssue
import io.mimi.sdk.core.model.tests.MimiTestResults

sealed interface MimiTestResultDataResponse {
    val ear: MimiTestResults.EarType
    val hearingGrade: Int?
    val warnings: List<MimiTestResultIssue>?
    val error: MimiTestResultIssue?
}
