/*
 * Forwards a connection state and the current case address for realMac to the Flutter side; the
 * empty reply lambda discards Flutter's answer.
 */
package com.taltato.caseble

import com.taltato.generate.NtCaseBleConnectionState

internal suspend fun connectStateChanged(
    api: NtCaseBleApi,
    realMac: String,
    pigeonState: NtCaseBleConnectionState,
    currentCaseMac: String,
) {
    api.flutterApi.onCaseBleConnectionStateChanged(
        realMac,
        pigeonState,
        currentCaseMac,
    ) {}
}
