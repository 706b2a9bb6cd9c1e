/*
 * Reports a successful connection by invoking the callback with a Unit success.
 */
package com.taltato.caseble

internal fun notifyConnectSuccess(callback: (Result<Unit>) -> Unit) {
    callback(Result.success(Unit))
}
