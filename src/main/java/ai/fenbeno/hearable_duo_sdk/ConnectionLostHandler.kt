package ai.fenbeno.hearable_duo_sdk

import java.io.IOException

/**
 * Handles connection lost errors during recording by notifying callbacks.
 */
class ConnectionLostHandler(
    private val impl: FenbenoHearableImpl,
    private val ioError: IOException
) {
    fun run() {
        // Reported with code -1 and the IOException message, which may print as null.
        impl.notifyRecording { it.onRecordingError("Connection lost during recording: ${ioError.message}", -1) }
    }
}
