/*
 * Reports a completed disconnect to the callback as a Unit success.
 */
package com.taltato.caseble

internal fun notifyDisconnectSuccess(callback: (Result<Unit>) -> Unit) {
    callback(Result.success(Unit))
}
