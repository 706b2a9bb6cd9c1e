/*
 * Builds the TWSDevice of a paired IOTDevice from its product's protocol and its MAC address. It
 * returns null when there is no protocol, no Bluetooth adapter, or an address the platform
 * rejects.
 */
package com.taltato.protocol.device

import android.bluetooth.BluetoothAdapter
import com.taltato.device.IOTDevice
import com.taltato.link.bluetooth.sdk.util.Logger

/**
 * Makes the control link of a paired device from its product's protocol.
 */
object TWSDeviceFactory {

    fun create(iotDevice: IOTDevice): TWSDevice? {
        val protocol = iotDevice.getProductDevice()?.protocol ?: return null
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return null
        return try {
            // getRemoteDevice throws IllegalArgumentException for a malformed address, and it
            // accepts only upper-case hex digits, hence the uppercase call.
            TWSDevice(adapter.getRemoteDevice(iotDevice.macAddress.uppercase()), protocol, iotDevice.modelId)
        } catch (e: IllegalArgumentException) {
            Logger.e("TWSDeviceFactory bad address ${iotDevice.macAddress}")
            null
        }
    }
}
