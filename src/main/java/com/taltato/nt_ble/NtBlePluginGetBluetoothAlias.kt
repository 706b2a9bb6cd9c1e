/*
 * Reads the alias and name for a MAC address, then passes both with the callback to
 * getBluetoothAlias on the main thread.
 */
package com.taltato.nt_ble

import com.taltato.generate.BluetoothInfo
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getBluetoothAliasAndName(
    realMac: String,
    callback: (Result<BluetoothInfo>) -> Unit
) {
    val alias = XBluetoothManager.get().getBluetoothAlias(realMac)
    val name = XBluetoothManager.get().getBluetoothName(realMac)
    withContext(Dispatchers.Main) {
        // A null name or alias is passed on as an empty string.
        getBluetoothAlias(callback, name ?: "", alias ?: "")
    }
}
