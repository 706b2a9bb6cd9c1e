/*
 * Forwards each OTA status change to NTPluginManager as an "otaStatusChange" call, with the
 * address, progress and status packed into a Bundle.
 */
package com.taltato.nt_ear

import android.os.Bundle
import com.taltato.link.bluetooth.sdk.util.NTPluginManager
import com.taltato.nt_route.NtBleOTAStatusChange

class OtaStatusChangeListener : NtBleOTAStatusChange {
    override fun otaStatusChange(address: String, progress: Int, status: Int) {
        NTPluginManager.get().onCallHandler("otaStatusChange", Bundle().apply {
            putString("address", address)
            putInt("progress", progress)
            putInt("status", status)
        })
    }
}
