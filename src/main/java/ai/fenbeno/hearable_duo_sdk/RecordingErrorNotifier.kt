/*
 * Reports a recording error to a recording callback and can follow it with a stop notice.
 */
package ai.fenbeno.hearable_duo_sdk

/**
 * Notifies [onRecordingError]. When [stopRecording] is true, also signals
 * [onRecordingStopped].
 */
internal class RecordingErrorNotifier(
    private val message: String,
    private val code: Int,
    private val stopRecording: Boolean,
    private val manager: FenbenoHearableImpl
) : (FenbenoHearable.RecordingCallback) -> Unit {
    override fun invoke(cb: FenbenoHearable.RecordingCallback) {
        cb.onRecordingError(message, code)
        // Reads manager.lastError when invoked, after the error has been reported, not when
        // constructed.
        if (stopRecording) cb.onRecordingStopped(manager.lastError)
    }
}
