/*
 * Runs the headphone side of a hearing test. The start sequence sends the start command and, when
 * absolute volume is unsupported, saves the media volume and raises it to max. The end sequence
 * sends the end command and then restores that saved volume. Both return a Result, and both fail
 * without sending a command when the volume is fixed.
 */
package io.mimi.sdk.testflow.hte

import io.mimi.sdk.core.controller.tests.HeadphoneApplicator
import io.mimi.sdk.core.controller.tests.SendHearingTestEndCommandResponse
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.shared.volume.MediaVolumeProvider
import kotlin.coroutines.cancellation.CancellationException

internal class HtApplicatorSequenceExecutor(
    private val isAbsoluteVolumeSupported: Boolean,
    private val mediaVolumeProvider: MediaVolumeProvider,
) {

    private val log: Log by Log

    /**
     * Stays null until a start sequence succeeds without absolute volume support. It is never
     * cleared, so a later end sequence restores the same value.
     */
    private var volumeState: Int? = null

    suspend fun performHtStartSequence(
        applicator: HeadphoneApplicator
    ) = runCatching {
        if (mediaVolumeProvider.isVolumeFixed) {
            throw IllegalStateException("Volume is fixed")
        }

        log.i("Start - Is absolute volume supported: $isAbsoluteVolumeSupported")
        applicator.sendHearingTestStartCommand()
    }.mapCatching {
        log.i("Start response: $it")
        if (!isAbsoluteVolumeSupported) {
            log.w("Absolute volume is not supported")
            volumeState = mediaVolumeProvider.currentVolume
            log.w("Setting phone volume to max.")
            mediaVolumeProvider.setVolumeToMax()
        }
        it
    }

    suspend fun performHtEndSequence(
        applicator: HeadphoneApplicator
    ): Result<SendHearingTestEndCommandResponse> = try {
        if (mediaVolumeProvider.isVolumeFixed) {
            throw IllegalStateException("Volume is fixed")
        }

        log.i("End - Is absolute volume supported: $isAbsoluteVolumeSupported")
        val response = applicator.sendHearingTestEndCommand()
        log.i("End response: $response")
        Result.success(response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        log.e("Error while performing HT_END", e)
        Result.failure(e)
    } finally {
        // The volume saved by the start sequence is restored whatever the outcome.
        if (!isAbsoluteVolumeSupported) {
            log.i("Absolute volume is not supported. Trying to restore original volume.")
            val originalVolume = volumeState
            if (originalVolume == null) {
                log.w("Original volume is not available")
            } else {
                mediaVolumeProvider.setVolume(originalVolume)
                log.i("Restored original volume")
            }
        }
    }

}
