/*
 * Turns a device-info callback into the result of a suspended coroutine. It acts only on the
 * device whose address equals realMac and whose modeId is non-empty, and ignores every other call.
 */
package com.taltato.nt_ear

import com.taltato.xservicecore.XDevice
import com.taltato.xservicesdk.XServiceManager
import kotlin.coroutines.resume
import kotlin.text.removePrefix
import kotlinx.coroutines.CancellableContinuation

class FastPairIdDeviceCallback(
    private val realMac: String, private val continuation: CancellableContinuation<String>
) : XServiceManager.Callback {
    override fun onCommandExeResult(command: Int, result: Int, msg: String?) {}
    override fun onDeviceInfoFetchResult(
        xDevice: XDevice?, status: Int
    ) {
        if (xDevice == null || xDevice.address != realMac) {
            return
        }

        if (xDevice.modeId.isNullOrEmpty()) {
            return
        }
        // Example: modeId "0x1a-2b" becomes "0X1A-2B", then loses "0X" and the dash, resuming with
        // "1A2B".
        val fastPairedId = xDevice.modeId?.uppercase() ?: ""
        continuation.resume(
            fastPairedId.removePrefix("0X").replace("-", "").replace(" ", "")
                .replace("NULL", "")
        )
    }
}
