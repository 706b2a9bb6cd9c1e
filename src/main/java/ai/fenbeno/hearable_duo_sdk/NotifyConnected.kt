/*
 * Holds a device so a connection callback can be told it connected.
 */
package ai.fenbeno.hearable_duo_sdk

import android.bluetooth.BluetoothDevice

class NotifyConnected(
    private val device: BluetoothDevice,
) {
    fun notifyConnected(cb: FenbenoHearable.ConnectionCallback) {
        cb.onConnected(device)
    }

}
