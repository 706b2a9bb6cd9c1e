package com.taltato.broadcase.ext

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

// Function forms of the properties in BluetoothDeviceExt.kt, under the names some callers use.

fun BluetoothDevice.getConnectedState(): Boolean = connectedState

fun BluetoothDevice.getDeviceName(): String = deviceName

/** Bonded devices, or null without the permission to read them. */
val BluetoothAdapter.safeBondedDevices: Set<BluetoothDevice>?
    get() = getSafeBondedDevices()

/** [Context.hasBluetoothPermission] in the plain form some callers use. */
fun hasBluetoothPermission(context: android.content.Context): Boolean = context.hasBluetoothPermission()
