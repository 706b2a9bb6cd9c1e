/*
 * Reports a failed request as a successful Result whose NtWhisperResult is built with false, so
 * callers read the flag, not Result.isFailure.
 */
package com.taltato.nt_whisper

import com.taltato.generate.NtWhisperResult
import kotlin.Result
import kotlinx.coroutines.CoroutineScope

/**
 * 请求失败
 */
internal class TranscribeFailureCallback(
    private val callback: (Result<NtWhisperResult>) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (callback)(Result.success(NtWhisperResult(false)))
    }
}
