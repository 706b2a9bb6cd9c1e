/*
 * Reports a failed recording setup to a recording callback.
 */
package ai.fenbeno.hearable_duo_sdk

/**
 * Notifies [onRecordingError] when recording setup fails.
 */
internal class RecordingSetupFailureReporter(
    private val error: Exception
) : (FenbenoHearable.RecordingCallback) -> Unit {
    override fun invoke(cb: FenbenoHearable.RecordingCallback) {
        // The code is always -1; a null exception message appears as the text null.
        cb.onRecordingError("Recording setup failed: ${error.message}", -1)
    }
}
