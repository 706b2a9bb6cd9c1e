/*
 * Captures the device, ID and payload of an inbound message so they can be delivered to connection
 * callbacks later.
 */
package ai.fenbeno.hearable_duo_sdk

import android.bluetooth.BluetoothDevice

/**
 * Notifies [onMessageReceived] when an inbound message arrives.
 */
internal class MessageReceivedNotifier(
    private val device: BluetoothDevice,
    private val messageId: Int,
    private val payload: ByteArray
) : (FenbenoHearable.ConnectionCallback) -> Unit {
    /**
     * The payload array is passed as is; it is not copied here.
     */
    override fun invoke(cb: FenbenoHearable.ConnectionCallback) =
        cb.onMessageReceived(device, messageId, payload)
}
