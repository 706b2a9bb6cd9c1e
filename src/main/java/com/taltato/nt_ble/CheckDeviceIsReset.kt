/*
 * Decides whether a bonded device with the given address has been reset, and always reports
 * through the callback on the main dispatcher. A device the manager already lists as connected, or
 * one missing from the bound list, gives false at once. Otherwise the bound device is wrapped and
 * a new connector tries to connect. A successful attempt also gives false. Only a failed attempt
 * whose second status value equals 2 gives true. Every normal return sends a success result, and
 * exceptions thrown by the connector are not caught here.
 */
package com.taltato.nt_ble

import android.bluetooth.BluetoothDevice

import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.connect.bt.XBTConnector
import com.taltato.link.bluetooth.sdk.device.XBluetoothDevice
import com.taltato.link.bluetooth.sdk.util.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkDeviceIsReset(
    realMac: String,
    callback: (Result<Boolean>) -> Unit,
) {
    // A null connected-device map or a missing entry both fall through to the bound-device search.
    val connectedDevice = XBluetoothManager.get().connectedDevice?.get(realMac)
    if (connectedDevice != null) {
        withContext(Dispatchers.Main) {
            callback(Result.success(false))
        }
        return
    }
    val boundDevices = XBluetoothManager.get().boundDevice
    // The last bound device with a matching address wins
    var mac: BluetoothDevice? = null
    if (boundDevices != null) {
        for (device in boundDevices) {
            if (device.address == realMac) {
                mac = device
            }
        }
    }
    if (mac == null) {
        withContext(Dispatchers.Main) {
            callback(Result.success(false))
        }
        return
    }
    val xBluetoothDevice = XBluetoothDevice(
        device = mac,
        aliasName = "",
        registeredBtName = mac.address,
        registeredMacAddress = mac.address,
        modelId = null,
        deviceImagePath = null,
        logoPath = null,
        lineColor = null,
        partNumber = null,
        vid = null,
        pid = null,
    )
    val xbtConnector = XBTConnector()
    xbtConnector.initParams(xBluetoothDevice = xBluetoothDevice)
    val status = xbtConnector.connectInternal(1)
    if (status.first) {
        withContext(Dispatchers.Main) {
            callback(Result.success(false))
        }
        return
    }
    Logger.i {
        "checkDeviceIsReset isConnected:${status.first},isReset:${status.second}"
    }
    // Any second value other than 2 counts as not reset.
    val isReset = if (status.second == 2) true else false
    withContext(Dispatchers.Main) {
        callback(Result.success(isReset))
    }
}
