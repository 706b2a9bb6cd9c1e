/*
 * Converts core test-result models: merges a result's issues into one list and maps core test
 * types to test-flow types.
 */
package io.mimi.sdk.profile.results.utils

import io.mimi.sdk.core.model.tests.MimiTestResultData
import io.mimi.sdk.core.model.tests.MimiTestResultIssue
import io.mimi.sdk.core.model.tests.MimiTestType
import io.mimi.sdk.testflow.activity.TestType

internal fun MimiTestResultData.issues(): List<MimiTestResultIssue> = mutableListOf<MimiTestResultIssue>().apply {
    addAll(warnings)
    // The error goes first: warnings [w1, w2] plus error e give [e, w1, w2].
    error?.let { add(0, it) }
}.toList()


internal fun MimiTestType.toTestType(): TestType {
    return when (this) {
        MimiTestType.MT -> TestType.MT
        MimiTestType.PTT -> TestType.PTT
    }
}
