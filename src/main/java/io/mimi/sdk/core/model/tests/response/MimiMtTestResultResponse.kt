/*
 * Holds an mt result's id, Long timestamp, hearing-test metadata and results, via the shared
 * response interface.
 */
package io.mimi.sdk.core.model.tests.response

import io.mimi.sdk.core.model.tests.HearingTest

data class MimiMtTestResultResponse(
    override val id: String,
    override val timestamp: Long,
    override val metadata: HearingTest.Metadata,
    override val results: MimiMtTestResultResultsResponse,
): MimiTestResultResponse
