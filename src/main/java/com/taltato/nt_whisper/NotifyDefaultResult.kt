/*
 * Reports success to the callback with an NtWhisperResult built entirely from its defaults.
 */
package com.taltato.nt_whisper

import com.taltato.generate.NtWhisperResult

internal fun notifyDefaultResult(callback: (Result<NtWhisperResult>) -> Unit) {
    callback(Result.success(NtWhisperResult()))
}
