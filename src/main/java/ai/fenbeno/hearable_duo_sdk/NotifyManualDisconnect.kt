/*
 * Reports a disconnection to a connection callback with fixed reason text marking it as a manual
 * disconnect.
 */
package ai.fenbeno.hearable_duo_sdk

import android.bluetooth.BluetoothDevice

class NotifyManualDisconnect(
    private val device: BluetoothDevice) {
    fun notifyManualDisconnect(cb: FenbenoHearable.ConnectionCallback) {
        cb.onDisconnected(device, "Manual disconnect")
    }
}
