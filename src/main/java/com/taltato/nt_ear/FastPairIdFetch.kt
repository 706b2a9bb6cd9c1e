/*
 * Suspends the caller until FastPairIdDeviceCallback resumes it with the normalized fast-pair id
 * for realMac.
 */
package com.taltato.nt_ear

import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun NtEarPlugin.fetchFastPairId(
    realMac: String
): String {
    return suspendCancellableCoroutine { continuation ->
        deviceDetail?.getFastPairedIdByMac(
            realMac, FastPairIdDeviceCallback(realMac, continuation)
        )
    }
}
