/*
 * Only signals success to the callback; nothing is reported to Flutter.
 */
package com.taltato.caseble

import kotlin.Result

internal suspend fun connectSucceededThird(callback: (Result<Unit>) -> Unit) {
    return callback(Result.success(Unit))
}
