/*
 * Connects a bonded device's A2DP audio by polling the shared XBTReceiverHelper's A2DP proxy.
 * initParams must run first to set the device. connectInternal then checks the bond, asks the
 * proxy to connect, and rechecks after a fixed wait, up to the retry count.
 */
package com.taltato.link.bluetooth.sdk.connect.bt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import com.taltato.link.bluetooth.sdk.device.XBluetoothDevice
import com.taltato.link.bluetooth.sdk.util.Logger
import kotlinx.coroutines.delay

/**
 * Connects the phone's audio (A2DP) to a bonded device.
 */
class XBTConnector {
    /**
     * Null until initParams runs; connectInternal then returns RESULT_FAILED without trying.
     */
    private var xBluetoothDevice: XBluetoothDevice? = null

    fun initParams(xBluetoothDevice: XBluetoothDevice) {
        this.xBluetoothDevice = xBluetoothDevice
    }

    /**
     * Tries [retry] times. Returns (connected, reason): reason [RESULT_OK], [RESULT_FAILED], or
     * [RESULT_UNBONDED] when the phone no longer holds the bond (the device was reset).
     */
    @SuppressLint("MissingPermission")
    suspend fun connectInternal(retry: Int): Pair<Boolean, Int> {
        val device = xBluetoothDevice?.device ?: return Pair(false, RESULT_FAILED)
        try {
            if (device.bondState != BluetoothDevice.BOND_BONDED) return Pair(false, RESULT_UNBONDED)
        } catch (e: SecurityException) {
            return Pair(false, RESULT_FAILED)
        }
        val helper = XBTReceiverHelper.get().apply { init() }
        // A retry of 0 or less still makes one attempt; with retry 3 the longest run is three
        // waits of CONNECT_WAIT, 4.5 seconds.
        repeat(retry.coerceAtLeast(1)) {
            if (helper.a2dpProfile.isConnected(device)) return Pair(true, RESULT_OK)
            val proxy = helper.a2dpProfile.mProfile
            if (proxy != null) {
                try {
                    // The connect method is looked up by name at run time. Any failure is only
                    // logged, and the loop still waits and rechecks, since the link may come up
                    // anyway.
                    proxy.javaClass.getMethod("connect", BluetoothDevice::class.java).invoke(proxy, device)
                } catch (e: Exception) {
                    Logger.i("XBTConnector connect ${device.address}: ${e.message}")
                }
            }
            delay(CONNECT_WAIT)
            if (helper.a2dpProfile.isConnected(device)) return Pair(true, RESULT_OK)
        }
        return Pair(false, RESULT_FAILED)
    }

    companion object {
        const val RESULT_OK = 0
        const val RESULT_FAILED = 1
        const val RESULT_UNBONDED = 2
        /**
         * Milliseconds waited after each connect request before the state is checked again.
         */
        private const val CONNECT_WAIT = 1500L
    }
}
