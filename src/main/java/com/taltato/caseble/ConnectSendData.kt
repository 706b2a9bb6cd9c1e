/*
 * Forwards the value list for realMac to Flutter, ignoring Flutter's reply.
 */
package com.taltato.caseble

internal suspend fun connectSendData(
    api: NtCaseBleApi,
    realMac: String,
    list: List<Long>,
) {
    api.flutterApi.onCaseBleDataReceived(
        realMac,
        list,
    ) {}
}
