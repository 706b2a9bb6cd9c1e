/*
 * Fails the callback with an IllegalStateException whose message includes realMac.
 */
package com.taltato.caseble

internal fun notifyNotConnected(callback: (Result<Unit>) -> Unit, realMac: String) {
    callback(Result.failure(IllegalStateException("Device not connected: $realMac")))
}
