/*
 * Raw issue with a numeric code and a message; MimiTestResultIssueReason.forCode interprets the
 * code.
 */
package io.mimi.sdk.core.model.tests

data class MimiTestResultIssue(
    val code: Int,
    val message: String,
)
