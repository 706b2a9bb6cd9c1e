package ai.fenbeno.hearable_duo_sdk

/**
 * Posts a [RecordingErrorNotifier] to the recording callback, which also reports
 * the recording as stopped when [stopRecording] is true.
 */
internal class RecordingErrorDispatcher(
    private val manager: FenbenoHearableImpl,
    private val message: String,
    private val code: Int,
    private val stopRecording: Boolean
) {
    /**
     * The notifier reads manager.lastError when it runs, not when this dispatcher is created.
     */
    operator fun invoke() = manager.notifyRecording(
        RecordingErrorNotifier(message, code, stopRecording, manager)
    )
}
