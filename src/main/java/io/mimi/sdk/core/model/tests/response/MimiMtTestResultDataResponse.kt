/*
 * Holds one ear's mt run result behind the shared data-response interface; the grade, error and
 * warnings are all nullable.
 */
package io.mimi.sdk.core.model.tests.response

import io.mimi.sdk.core.model.tests.MimiTestResultIssue
import io.mimi.sdk.core.model.tests.MimiTestResults

data class MimiMtTestResultDataResponse(
    override val ear: MimiTestResults.EarType,
    override val hearingGrade: Int?,
    override val error: MimiTestResultIssue?,
    override val warnings: List<MimiTestResultIssue>?,
): MimiTestResultDataResponse
