/*
 * Fails the callback with an IllegalStateException that names the ear whose case was not found.
 */
package com.taltato.caseble

import kotlin.Result

internal suspend fun connectCaseNotFound(
    callback: (Result<Unit>) -> Unit,
    realMac: String,
) {
    return callback(
        Result.failure(IllegalStateException("Case box not found for ear: $realMac")),
    )
}
