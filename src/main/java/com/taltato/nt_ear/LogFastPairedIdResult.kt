/*
 * Logs the fast-pair id with its address, then passes it to the callback as a success.
 */
package com.taltato.nt_ear

import com.taltato.link.bluetooth.sdk.util.Logger

internal suspend fun logFastPairedIdResult(
    callback: (Result<String>) -> Unit, fastPairId: String, realMac: String
) {
    Logger.d("getFastPairedIdByMac result fastPairId:$fastPairId  $realMac")
    callback(Result.success(fastPairId))
}
