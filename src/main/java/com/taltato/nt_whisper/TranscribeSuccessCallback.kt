/*
 * Passes the finished transcription to the callback as a successful Result, built from true, the
 * buffer's text and an empty list.
 */
package com.taltato.nt_whisper

import com.taltato.generate.NtWhisperResult
import kotlin.Result
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * 识别成功，返回拼接后的文本
 */
internal class TranscribeSuccessCallback(
    private val callback: (Result<NtWhisperResult>) -> Unit,
    private val buffer: Ref.ObjectRef<StringBuilder>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (callback)(
            Result.success(
                NtWhisperResult(
                    true,
                    buffer.element.toString(),
                    emptyList()
                )
            )
        )
    }
}
