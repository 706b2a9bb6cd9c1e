/*
 * Like the audio emitter, but it passes the offset as a shared IntRef and the flag as false. The
 * offset is read only when the callback runs.
 */
package ai.fenbeno.hearable_duo_sdk

import kotlin.jvm.internal.Ref

class EmitCleanAudio(
    private val impl: FenbenoHearableImpl,
    private val rawAudio: ShortArray,
    private val offset: Ref.IntRef,
    private val count: Int,
    private val size: Int,
    private val cleanAudio: ShortArray
) {
    fun emit() {
        impl.notifyRecording(
                NotifyCleanAudio(rawAudio, offset, count, size, cleanAudio)::notifyCleanAudio)
    }
}
