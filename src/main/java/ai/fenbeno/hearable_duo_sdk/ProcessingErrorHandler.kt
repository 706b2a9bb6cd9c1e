package ai.fenbeno.hearable_duo_sdk

/**
 * Handles processing errors during recording by notifying callbacks.
 */
class ProcessingErrorHandler(
    private val impl: FenbenoHearableImpl,
    private val processingError: Exception
) {
    fun run() {
        // Uses code -1 too; only the message text tells it apart from a lost connection.
        impl.notifyRecording { it.onRecordingError("Audio processing error: ${processingError.message}", -1) }
    }
}
