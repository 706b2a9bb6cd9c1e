/*
 * Completes the callback with success without reporting anything to Flutter.
 */
package com.taltato.caseble

import kotlin.Result

internal suspend fun connectSucceeded(callback: (Result<Unit>) -> Unit) {
    return callback(Result.success(Unit))
}
