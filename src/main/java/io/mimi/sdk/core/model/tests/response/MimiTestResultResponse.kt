/*
 * Sealed test result with an id, a Long timestamp, metadata and type-specific results.
 */
package io.mimi.sdk.core.model.tests.response

import io.mimi.sdk.core.model.tests.HearingTest

sealed interface MimiTestResultResponse {
    val id: String
    val timestamp: Long
    val metadata: HearingTest.Metadata
    val results: MimiTestResultResultsResponse
}
