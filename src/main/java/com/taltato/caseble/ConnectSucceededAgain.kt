/*
 * Completes the callback with a successful Unit result and does nothing else.
 */
package com.taltato.caseble

import kotlin.Result

internal suspend fun connectSucceededAgain(callback: (Result<Unit>) -> Unit) {
    return callback(Result.success(Unit))
}
