/*
 * Turns link events into connectStateChanged calls to Dart through plugin.flutterApi. A lost bond
 * closes every link of the device and is reported as a BT disconnect, while BLE and SPP connects
 * report CONNECTED; all three paths end in notifyConnected.
 */
package com.taltato.nt_ble

import android.bluetooth.BluetoothDevice
import com.taltato.generate.NtBleConnectState
import com.taltato.generate.NtBleDevice
import com.taltato.generate.NtConnectType
import com.taltato.link.bluetooth.sdk.XBluetoothManager

/** A bonded device lost its bond: its links are closed and Dart sees it drop. */
internal fun handleBondStatusChange(plugin: NtBlePlugin, device: BluetoothDevice) {
    XBluetoothManager.get().getDevice(device.address).closeAll()
    notifyConnected(plugin, NtConnectType.BT, device.address, NtBleConnectState.DISCONNECTED, plugin.getDeviceName(device))
}

internal fun notifyBleConnected(plugin: NtBlePlugin, address: String) =
    notifyConnected(plugin, NtConnectType.BLE, address, NtBleConnectState.CONNECTED)

internal fun notifySppConnected(plugin: NtBlePlugin, address: String) =
    notifyConnected(plugin, NtConnectType.SPP, address, NtBleConnectState.CONNECTED)

/**
 * The name defaults to the one XBluetoothManager holds for the address, which the bond path
 * replaces with plugin.getDeviceName. Nothing is sent while flutterApi is null, and Dart's reply
 * is ignored.
 */
private fun notifyConnected(
    plugin: NtBlePlugin, type: NtConnectType, address: String, state: NtBleConnectState,
    name: String? = XBluetoothManager.get().getBluetoothName(address),
) {
    plugin.flutterApi?.connectStateChanged(type, NtBleDevice(name, address, address), state) {}
}
