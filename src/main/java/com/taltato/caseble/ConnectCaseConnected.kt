/*
 * Tells the Flutter side that the case address is CONNECTED for realMac, then completes the
 * caller's callback with success; the empty reply lambda ignores Flutter's answer.
 */
package com.taltato.caseble

import com.taltato.generate.NtCaseBleConnectionState
import kotlin.Result

internal suspend fun connectCaseConnected(
    api: NtCaseBleApi,
    realMac: String,
    caseMac: String,
    callback: (Result<Unit>) -> Unit,
) {
    api.flutterApi.onCaseBleConnectionStateChanged(
        realMac,
        NtCaseBleConnectionState.CONNECTED,
        caseMac,
    ) {}
    return callback(Result.success(Unit))
}
