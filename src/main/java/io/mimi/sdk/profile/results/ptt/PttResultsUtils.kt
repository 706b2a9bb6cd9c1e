/*
 * Picks the first per-ear entry of a PTT result for the given ear, or returns null when the result
 * has none for it.
 */
package io.mimi.sdk.profile.results.ptt

import io.mimi.sdk.core.model.tests.MimiTestResults

internal fun MimiTestResults.MimiPTTTestResult.getEarResultData(side: MimiTestResults.EarType): MimiTestResults.MimiPTTTestResultData? {
    return results.find { it.ear == side }
}
