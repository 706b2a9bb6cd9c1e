/*
 * Passes messages to a BluetoothHost on the thread of the given looper. Each message carries a
 * Bundle holding a "device_address" entry. The what code picks the host method: 1 is connection
 * status, 2 header info, 3 profile info, 4 audio info and 5 audio type. Each method gets the
 * address and the whole bundle.
 */
package com.taltato.os.device.bluetooth.service

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class UpdateHandler(localHost: BluetoothHost, looper: Looper) : Handler(looper) {

    /**
     * The host is held weakly, so queued messages do not keep it alive; once it has been
     * collected, messages are dropped.
     */
    var bluetoothHost: WeakReference<BluetoothHost>? = WeakReference(localHost)

    override fun handleMessage(msg: Message) {
        // A message whose obj is not a Bundle, or whose what is outside 1 to 5, is ignored.
        if (msg.obj is Bundle) {
            when (msg.what) {
                1 -> {
                    val bundle = msg.obj as Bundle
                    val devAddress = bundle.getString("device_address")
                    bluetoothHost?.get()?.notifyConnectedStatus(devAddress, bundle)
                }
                2 -> {
                    val bundle = msg.obj as Bundle
                    val devAddress = bundle.getString("device_address")
                    val devTitle = bundle.getString("TITLE");
                    bluetoothHost?.get()?.updateHeaderInfo(devAddress, bundle)
                }
                3 -> {
                    val bundle = msg.obj as Bundle
                    val devAddress = bundle.getString("device_address")
                    bluetoothHost?.get()?.updateProfileInfo(devAddress, bundle)
                }
                4 -> {
                    val bundle = msg.obj as Bundle
                    val devAddress = bundle.getString("device_address")
                    bluetoothHost?.get()?.updateAudioInfo(devAddress, bundle)
                }
                5 -> {
                    val bundle = msg.obj as Bundle
                    val devAddress = bundle.getString("device_address")
                    bluetoothHost?.get()?.updateAudioType(devAddress, bundle)
                }
            }
        }
    }
}
