/*
 * Sorts current audio outputs by device type: wired and USB headsets count as wired; A2DP, SCO and
 * BLE headsets count as Bluetooth. LE Audio is read from the Bluetooth adapter instead.
 */
package io.mimi.sdk.testflow.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

/**
 * True if any output device's type is in the list; an empty device list gives false.
 */
private fun AudioManager.hasOutput(vararg types: Int) =
    getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type in types }

fun isWiredConnected(audioManager: AudioManager): Boolean = audioManager.hasOutput(
    AudioDeviceInfo.TYPE_WIRED_HEADSET,
    AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
    AudioDeviceInfo.TYPE_USB_HEADSET
)

/**
 * A headset that shows up as any one of these output types counts as connected.
 */
fun isBluetoothConnected(audioManager: AudioManager): Boolean = audioManager.hasOutput(
    AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
    AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
    AudioDeviceInfo.TYPE_BLE_HEADSET
)

/**
 * LE Audio profile state of the adapter; false without an adapter or before Android 13.
 */
@Suppress("MissingPermission")
fun isLEAudioConnected(adapter: BluetoothAdapter?): Boolean =
    adapter != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        adapter.getProfileConnectionState(BluetoothProfile.LE_AUDIO) == BluetoothProfile.STATE_CONNECTED
