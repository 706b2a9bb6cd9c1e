/*
 * Hands the support flag to the callback as a successful Result.
 */
package com.taltato.nt_whisper

internal fun isUseNothingOsCallback(callback: (Result<Boolean>) -> Unit, isSupported: Boolean) {
    callback(Result.success(isSupported))
}
