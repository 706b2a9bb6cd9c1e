/*
 * Lists bonded devices as NtBleDevice entries and delivers them to the callback on the main
 * thread.
 */
package com.taltato.nt_ble

import com.taltato.generate.NtBleDevice
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getBtBoundedDevices(callback: (Result<List<NtBleDevice?>?>) -> Unit, ntBlePlugin: NtBlePlugin){
    val boundedDevices = XBluetoothManager.get().getBoundDevice()
    // A null bonded list is reported as success(null), not as an empty list or a failure.
    if(boundedDevices == null){
        withContext(Dispatchers.Main){
            runCatching {
                callback.invoke(Result.success(null))
            }
        }
    }else{
        val result = arrayListOf<NtBleDevice?>()
        boundedDevices.forEach {
            // Each device's address serves as both its deviceKey and its macAddress.
            result.add(
                NtBleDevice(
                    deviceName = ntBlePlugin.getDeviceName(it),
                    deviceKey = it.address,
                    macAddress = it.address
                )
            )
        }
        withContext(Dispatchers.Main){
            // runCatching drops any exception the callback throws.
            runCatching {
                callback.invoke(Result.success(result))
            }
        }
    }
}
