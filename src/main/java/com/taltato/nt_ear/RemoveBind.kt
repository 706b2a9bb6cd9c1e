/*
 * Waits, logs whether the address is still bound, then rebinds it.
 */
package com.taltato.nt_ear

import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger

import kotlinx.coroutines.delay

internal suspend fun NtEarPlugin.removeBind(address: String) {
    delay(500)
    // A null bound-device list counts as false; the result is only logged and never stops the
    // rebind.
    val isContains = XBluetoothManager.get().boundDevice?.any { it.address == address } ?: false
    Logger.i("NtEarPlugin removeBind findBoundDevice $address $isContains")
    reboundDevice(address)
}
