/*
 * Declares callbacks for phone-level Bluetooth events, all with empty default bodies, so an
 * implementer writes only getMacAddress and overrides the rest as needed.
 */
package com.taltato.link.bluetooth.sdk.connect

import android.bluetooth.BluetoothDevice

/**
 * Listener of the phone's Bluetooth state: the adapter, a device's A2DP / headset links and bond.
 * [getMacAddress] names the device it listens to, or [IGNORE_ADDRESS] for all.
 */
interface XBluetoothDeviceStateChange {
    fun getMacAddress(): String

    /** BluetoothAdapter.STATE_*. */
    fun onBluetoothChange(status: Int) {}

    /**
     * Both profile flags come with both the A2DP and the headset callbacks, so either callback
     * reports the state of the two profiles together.
     */
    fun onA2DPChange(device: BluetoothDevice?, a2dpConnect: Boolean, headsetConnect: Boolean) {}

    fun onHeadSetChange(device: BluetoothDevice?, a2dpConnect: Boolean, headsetConnect: Boolean) {}

    /** BluetoothDevice.BOND_* now and before, and the system's reason (EXTRA_REASON). */
    fun onBondStatusChange(device: BluetoothDevice?, status: Int, preStatus: Int, reason: Int) {}

    /** The A2DP or headset profile proxy (BluetoothProfile.*) became available or went. */
    fun profileConnectedChanged(profile: Int, connected: Boolean) {}

    companion object {
        /**
         * A plain marker string, not in Bluetooth address form.
         */
        const val IGNORE_ADDRESS = "IGNORE_ADDRESS"
    }
}
