/*
 * Hands the send exception to the callback, wrapped as a failure Result.
 */
package com.taltato.caseble

internal fun notifySendFailure(callback: (Result<Unit>) -> Unit, e: Exception) {
    callback(Result.failure(e))
}
