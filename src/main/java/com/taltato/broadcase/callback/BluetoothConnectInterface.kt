/*
 * Listener contract for Bluetooth device add and remove events, adapter on/off changes, and
 * per-device connection state transitions reported with the previous state.
 */
package com.taltato.broadcase.callback

import android.bluetooth.BluetoothDevice

interface BluetoothConnectInterface {
    fun onNewDevice(device: BluetoothDevice)
    fun onDeleteDevice(device: BluetoothDevice)
    fun onBluetoothOpened()
    fun onBluetoothClosed()
    fun onConnectStateChanged(device: BluetoothDevice, state: Int, preState: Int)
}
