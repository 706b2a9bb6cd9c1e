/*
 * Reports an empty recognition to the callback as a successful Result holding a NtWhisperResult
 * built with no arguments.
 */
package com.taltato.nt_whisper

import com.taltato.generate.NtWhisperResult
import kotlin.Result
import kotlinx.coroutines.CoroutineScope

/**
 * 语音结果为空
 *
 */
internal class TranscribeEmptyCallback(
    private val callback: (Result<NtWhisperResult>) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (callback)(Result.success(NtWhisperResult()))
    }
}
