/*
 * Pairs an mt and a ptt result response, each nullable.
 */
package io.mimi.sdk.core.model.tests.response

data class MimiLatestTestResultsResponse(
    val mt: MimiMtTestResultResponse?,
    val ptt: MimiPttTestResultResponse?
)
