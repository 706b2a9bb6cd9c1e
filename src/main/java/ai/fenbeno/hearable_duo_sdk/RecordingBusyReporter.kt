package ai.fenbeno.hearable_duo_sdk

/**
 * Notifies [onRecordingError] that another device is already recording.
 */
internal class RecordingBusyReporter(private val code: Byte) : (FenbenoHearable.RecordingCallback) -> Unit {
    /**
     * The socket is not passed to the manager here, unlike the other start failures.
     */
    override fun invoke(cb: FenbenoHearable.RecordingCallback) {
        cb.onRecordingError("Another device is recording", code.toInt())
    }
}
