/*
 * A single shared, stateless action that tells a recording callback recording has begun.
 */
package ai.fenbeno.hearable_duo_sdk

/**
 * Notifies [onRecordingStarted].
 */
internal object RecordingStartedReporter : (FenbenoHearable.RecordingCallback) -> Unit {
    override fun invoke(cb: FenbenoHearable.RecordingCallback) = cb.onRecordingStarted()
}
