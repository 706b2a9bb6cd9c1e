/*
 * Builds the final NtWhisperResult from the shared success flag's current value, the transcript
 * text and an empty list, and sends it as a successful Result.
 */
package com.taltato.nt_whisper

import com.taltato.generate.NtWhisperResult
import kotlin.jvm.internal.Ref

internal fun notifyFinalResult(
    callback: (Result<NtWhisperResult>) -> Unit,
    success: Ref.BooleanRef,
    ntResult: String,
) {
    callback(
        Result.success(
            NtWhisperResult(
                success.element,
                ntResult,
                emptyList(),
            ),
        ),
    )
}
