/*
 * Reports a URI handling failure with the same value as TranscribeFailureCallback: a successful
 * Result holding NtWhisperResult(false).
 */
package com.taltato.nt_whisper

import com.taltato.generate.NtWhisperResult
import kotlin.Result
import kotlinx.coroutines.CoroutineScope

/**
 * uri 处理失败
 */
internal class TranscribeUriFailureCallback(
    private val callback: (Result<NtWhisperResult>) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (callback)(Result.success(NtWhisperResult(false)))
    }
}
