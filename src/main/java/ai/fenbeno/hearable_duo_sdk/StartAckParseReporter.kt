package ai.fenbeno.hearable_duo_sdk

import android.bluetooth.BluetoothSocket

/**
 * Notifies [onRecordingError] with a parse-failure error when the acknowledgment
 * of `startRecording` could not be parsed, then passes [socket] to the manager.
 */
internal class StartAckParseReporter(
    private val manager: FenbenoHearableImpl,
    private val socket: BluetoothSocket
) : (FenbenoHearable.RecordingCallback) -> Unit {
    /**
     * This runs the same sequence as the missing-acknowledgment case; only the message differs.
     */
    override fun invoke(cb: FenbenoHearable.RecordingCallback) {
        // The code is -1 because a failed parse gives no status byte.
        cb.onRecordingError("Failed to parse start recording acknowledgment", -1)
        manager.bindSocket(socket)
    }
}
