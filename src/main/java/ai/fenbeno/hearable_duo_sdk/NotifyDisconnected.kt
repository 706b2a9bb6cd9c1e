/*
 * Holds a device and a reason and reports them to a connection callback as a disconnection.
 */
package ai.fenbeno.hearable_duo_sdk

import android.bluetooth.BluetoothDevice

class NotifyDisconnected(
    private val device: BluetoothDevice,
    private val reason: String
) {
    fun notifyDisconnected(cb: FenbenoHearable.ConnectionCallback) {
        cb.onDisconnected(device, reason)
    }
}
