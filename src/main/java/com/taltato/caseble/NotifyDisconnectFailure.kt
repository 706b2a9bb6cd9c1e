/*
 * Passes the given exception to the callback as a failed disconnect result.
 */
package com.taltato.caseble

internal fun notifyDisconnectFailure(callback: (Result<Unit>) -> Unit, e: Exception) {
    callback(Result.failure(e))
}
