/*
 * Sends a successful Result holding an NtWhisperResult whose first argument is false.
 */
package com.taltato.nt_whisper

import com.taltato.generate.NtWhisperResult

internal fun notifyFailedResult(callback: (Result<NtWhisperResult>) -> Unit) {
    callback(Result.success(NtWhisperResult(false)))
}
