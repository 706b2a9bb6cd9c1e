/*
 * Holds a device and a failure reason and forwards both to a connection callback's failure
 * handler.
 */
package ai.fenbeno.hearable_duo_sdk

import android.bluetooth.BluetoothDevice

class NotifyConnectionFailed(
    private val device: BluetoothDevice,
    private val reason: String
) {
    fun notifyConnectionFailed(cb: FenbenoHearable.ConnectionCallback) {
        cb.onConnectionFailed(device, reason)
    }

}
