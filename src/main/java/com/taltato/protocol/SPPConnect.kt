/*
 * Answers connection questions for a device through one shared instance: bond state, whether
 * Bluetooth is on, and whether the classic link is up.
 */
package com.taltato.protocol

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import com.taltato.link.bluetooth.sdk.connect.bt.XBTReceiverHelper
import com.taltato.link.bluetooth.sdk.connect.spp.SppLink

/**
 * The phone side of the SPP links: which devices have one open, and the bond / classic
 * connection state the links depend on.
 */
class SPPConnect private constructor() {

    /** True while an SPP link to [address] is open. */
    fun isSppConnected(address: String?): Boolean = SppLink.isOpen(address)

    @SuppressLint("MissingPermission")
    fun isBondDevice(device: BluetoothDevice?): Boolean {
        if (device == null) return false
        return try {
            // Reading the bond state can throw without the Bluetooth permission; that counts as
            // not bonded.
            device.bondState == BluetoothDevice.BOND_BONDED
        } catch (e: SecurityException) {
            false
        }
    }

    /** True when the phone's audio link (A2DP or headset) to [device] is up, or an SPP link is. */
    fun isClassicConnected(device: BluetoothDevice?): Boolean {
        if (device == null) return false
        // Checked in order: an open SPP link, then the A2DP and headset profiles, then
        // BluetoothDevice's isConnected found by reflection. A failing reflective call counts as
        // not connected.
        if (isSppConnected(device.address)) return true
        val profiles = XBTReceiverHelper.get()
        if (profiles.a2dpProfile.isConnected(device) || profiles.headsetProfile.isConnected(device)) return true
        return try {
            BluetoothDevice::class.java.getMethod("isConnected").invoke(device) as? Boolean ?: false
        } catch (e: Exception) {
            false
        }
    }

    @SuppressLint("MissingPermission")
    fun isBluetoothEnable(): Boolean = try {
        // No adapter and no permission both count as off.
        BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    } catch (e: SecurityException) {
        false
    }

    companion object {
        /**
         * by lazy is synchronized by default, so all threads get the same instance.
         */
        private val holder by lazy { SPPConnect() }

        @JvmStatic
        fun getInstance(): SPPConnect = holder

        const val STATE_CONNECTED = BluetoothProfile.STATE_CONNECTED
    }
}
