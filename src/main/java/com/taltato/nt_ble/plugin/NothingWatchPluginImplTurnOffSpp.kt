/*
 * Tears down one SPP channel of a watch: it fetches the connector for the send key to disconnect
 * it, fetches it again to destroy it, removes the matching SPP registration from the device, and
 * then reports success.
 */
package com.taltato.nt_ble.plugin

import com.taltato.generate.NtSendKey
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.nt_ble.ext.getSppConnector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NothingWatchPluginImpl.turnOffSpp(
    sendKey: NtSendKey,
    realMac: String,
    callback: (Result<Boolean>) -> Unit
) {
    val sppConnector = sendKey.getSppConnector(realMac, sppService, watchCommandParser, 11)
    sppConnector.disconnect()
    sendKey.getSppConnector(realMac, sppService, watchCommandParser, 11).onDestroy()
    // LOG, OTA and DIAL each use their own identity, and any other key falls back to the normal
    // identity. Only OTA uses the OTA-specific removal call.
    if (sendKey == NtSendKey.LOG) {
        XBluetoothManager.get().getDevice(realMac).removeSppDevice(sppService.logIdentity ?: "", 11)
    } else if (sendKey == NtSendKey.OTA) {
        XBluetoothManager.get().getDevice(realMac).removeSppOTADevice(sppService.otaIdentity ?: "", 11)
    } else if (sendKey == NtSendKey.DIAL) {
        XBluetoothManager.get().getDevice(realMac).removeSppDevice(sppService.dialIdentity ?: "", 11)
    } else {
        XBluetoothManager.get().getDevice(realMac).removeSppDevice(sppService.normalIdentity ?: "", 11)
    }

    // The callback runs on the main dispatcher, and runCatching drops any exception it throws.
    withContext(Dispatchers.Main) {
        runCatching {
            callback.invoke(Result.success(true))
        }
    }
}
