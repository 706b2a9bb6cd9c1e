/*
 * Top-level PTT test result with id, timestamp and metadata, whose results are narrowed to the PTT
 * results type.
 */
package io.mimi.sdk.core.model.tests.response

import io.mimi.sdk.core.model.tests.HearingTest

data class MimiPttTestResultResponse(
    override val id: String,
    override val timestamp: Long,
    override val metadata: HearingTest.Metadata,
    override val results: MimiPttTestResultResultsResponse
) : MimiTestResultResponse
