/*
 * Passes the caught exception, unchanged, to the callback as a failure.
 */
package com.taltato.caseble

import kotlin.Result

internal suspend fun connectFailed(callback: (Result<Unit>) -> Unit, e: Exception) {
    return callback(Result.failure(e))
}
