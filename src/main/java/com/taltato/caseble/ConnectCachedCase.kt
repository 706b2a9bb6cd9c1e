package com.taltato.caseble

import com.taltato.generate.NtCaseBleConnectionState
import kotlin.Result

/**
 * Always succeeds; CONNECTED is reported only when a non-empty cached case address exists.
 */
internal suspend fun connectCachedCase(
    cachedCaseMac: String?,
    api: NtCaseBleApi,
    realMac: String,
    callback: (Result<Unit>) -> Unit,
) {
    // Only report a connection when a cached case address is known
    if (cachedCaseMac != null && cachedCaseMac.isNotEmpty()) {
        api.flutterApi.onCaseBleConnectionStateChanged(
            realMac,
            NtCaseBleConnectionState.CONNECTED,
            cachedCaseMac,
        ) {}
    }
    // Success is returned even when nothing was reported because the address was null or empty.
    return callback(Result.success(Unit))
}
