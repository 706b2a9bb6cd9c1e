/*
 * Captures the device, message ID and code of an ACK so they can be delivered to connection
 * callbacks later.
 */
package ai.fenbeno.hearable_duo_sdk

import android.bluetooth.BluetoothDevice

/**
 * Notifies [onMessageAckReceived] when an inbound ACK arrives.
 */
internal class MessageAckNotifier(
    private val device: BluetoothDevice,
    private val messageId: Int,
    private val ackCode: Int
) : (FenbenoHearable.ConnectionCallback) -> Unit {
    /**
     * The values go out unchanged, in constructor order.
     */
    override fun invoke(cb: FenbenoHearable.ConnectionCallback) =
        cb.onMessageAckReceived(device, messageId, ackCode)
}
