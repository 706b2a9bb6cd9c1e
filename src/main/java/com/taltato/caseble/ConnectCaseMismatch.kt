/*
 * Fails the caller's callback with an IllegalStateException whose message names the mismatched
 * case address.
 */
package com.taltato.caseble

import kotlin.Result

internal suspend fun connectCaseMismatch(
    callback: (Result<Unit>) -> Unit,
    caseMac: String,
) {
    return callback(
        Result.failure(IllegalStateException("Device address mismatch for case: $caseMac")),
    )
}
