package com.taltato.broadcase.manager

import com.taltato.link.bluetooth.sdk.XBluetoothManager

/**
 * Holds the app's one [BluetoothHelper] (the receiver of the system's Bluetooth broadcasts and the
 * holder of the A2DP / headset profiles), made on first use with the application context.
 */
class BroadcastManager private constructor() {

    @get:JvmName("helperProperty")
    val helper: BluetoothHelper? by lazy {
        XBluetoothManager.get().context?.let { BluetoothHelper(it) }
    }

    fun getHelper(): BluetoothHelper? = helper

    companion object {
        @JvmStatic
        val instance: BroadcastManager by lazy { BroadcastManager() }
    }
}
