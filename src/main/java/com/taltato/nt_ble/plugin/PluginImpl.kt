/*
 * Extends the generated native API with shared helpers: one runs an action on the bluetooth
 * manager's main scope, and one parses hex strings into bytes. Each implementation must supply
 * initPlugin.
 */
package com.taltato.nt_ble.plugin

import com.taltato.generate.NtBleFlutterApi
import com.taltato.generate.NtBleNativeApi
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import kotlinx.coroutines.launch

interface PluginImpl : NtBleNativeApi {
    /** 执行主线程上的操作 */
    fun callInMainThread(action: () -> Unit) {
        XBluetoothManager.get().mainScope.launch {
            runCatching {
                action.invoke()
            }
        }
    }

    fun String.decodeToByteArray(): ByteArray {
        check(this.length % 2 == 0) { "Must have an even length" }
        // Each pair of hex digits becomes one byte. For example, "0aFF" gives 0x0A and 0xFF, which
        // is -1 as a signed Byte. An odd length fails the check above, and a non-hex pair throws
        // NumberFormatException.
        return this.chunked(2)
            .map {
                it.toInt(16).toByte()
            }.toByteArray()
    }

    fun initPlugin(flutterApi: NtBleFlutterApi?)
}
