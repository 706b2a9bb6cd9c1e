/*
 * Lists connected devices as NtBleDevice entries and delivers them to the callback on the main
 * thread.
 */
package com.taltato.nt_ble

import com.taltato.generate.NtBleDevice
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getBtConnectedDevices(callback: (Result<List<NtBleDevice?>?>) -> Unit, ntBlePlugin: NtBlePlugin ){
    val connectedDevice = XBluetoothManager.get().getConnectedDevice()
    // A null result is reported as success(null), while an empty one yields an empty list.
    if(connectedDevice == null){
        withContext(Dispatchers.Main){
            runCatching {
                callback.invoke(Result.success(null))
            }
        }
    }else{
        val result = arrayListOf<NtBleDevice?>()
        // Only the device part of each entry is converted, and its address serves as both
        // deviceKey and macAddress.
        for ((model, device) in connectedDevice) {
            result.add(
                NtBleDevice(
                    deviceName = ntBlePlugin.getDeviceName(device),
                    deviceKey = device.address,
                    macAddress = device.address
                )
            )
        }
        withContext(Dispatchers.Main){
            runCatching {
                // runCatching drops any exception the callback throws.
                callback.invoke(Result.success(result))
            }
        }
    }
}
