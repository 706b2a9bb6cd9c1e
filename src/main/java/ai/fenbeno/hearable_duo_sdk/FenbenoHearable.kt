/*
 * Declares the two callback interfaces a client implements: connection events from the link and
 * its authentication, and recording events that carry 16-bit audio. Only onConnected,
 * onDisconnected and the five recording methods must be implemented. The other connection events
 * have empty defaults, so a client overrides just the ones it needs.
 */
package ai.fenbeno.hearable_duo_sdk

import ai.fenbeno.hearable_duo_sdk.models.AuthorizationRequestInfo
import ai.fenbeno.hearable_duo_sdk.models.DeviceInfo
import android.bluetooth.BluetoothDevice

/**
 * The hearable SDK's callbacks. Connection events other than connect and disconnect are optional.
 */
interface FenbenoHearable {

    interface ConnectionCallback {
        fun onConnected(device: BluetoothDevice)
        fun onDisconnected(device: BluetoothDevice, reason: String)
        /**
         * Called when opening the socket, the handshake or the authorization fails before the
         * device counts as connected.
         */
        fun onConnectionFailed(device: BluetoothDevice, reason: String) {}
        fun onAuthenticationStarted(device: BluetoothDevice, deviceInfo: DeviceInfo) {}
        fun onAuthenticationCompleted(device: BluetoothDevice, deviceInfo: DeviceInfo) {}
        fun onAuthenticationFailed(device: BluetoothDevice, reason: String, canRetry: Boolean) {}
        fun onAuthorizationRequired(device: BluetoothDevice, info: AuthorizationRequestInfo) {}
        /**
         * messageId pairs this acknowledgement with the id that sendMessage16 returned.
         */
        fun onMessageAckReceived(device: BluetoothDevice, messageId: Int, ackCode: Int) {}
        fun onMessageReceived(device: BluetoothDevice, messageId: Int, payload: ByteArray) {}
        fun onPingAck(device: BluetoothDevice) {}
    }

    /**
     * Audio arrives as 16-bit PCM: the raw microphone signal and the enhanced voice. isLast is true for the
     * silence that stands in for lost packets.
     */
    interface RecordingCallback {
        fun onRecordingStarted()
        /**
         * reason may be null.
         */
        fun onRecordingStopped(reason: String?)
        fun onRecordingError(message: String, code: Int)
        fun onRawAudioData(rawAudio: ShortArray, offset: Int, count: Int, size: Int, isLast: Boolean)
        fun onEnhancedAudioData(audioData: ShortArray, offset: Int, count: Int, isLast: Boolean)
    }
}
