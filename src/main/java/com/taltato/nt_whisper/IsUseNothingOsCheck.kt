/*
 * Asks SharedAsrClient whether the device is supported on the caller's dispatcher, then delivers
 * the answer to the callback on the main thread.
 */
package com.taltato.nt_whisper

import android.content.Context
import com.taltato.ai.sdk.SharedAsrClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun isUseNothingOsCheck(ctx: Context, callback: (Result<Boolean>) -> Unit) {
    val isSupported = SharedAsrClient.isSupported(ctx)
    withContext(Dispatchers.Main) { isUseNothingOsCallback(callback, isSupported) }
}
