/*
 * Waits 150 ms, then calls applySpatial on the main dispatcher, so the spatial setting runs on the
 * UI thread whatever dispatcher the caller used.
 */
package com.taltato.smartcenter.host

import android.os.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 延迟后在主线程应用空间音频
 */
suspend fun MainActivity.delayThenApplySpatial(msg: Message, address: String) {
    // If the coroutine is cancelled during this wait, applySpatial is never called.
    delay(150)
    withContext(Dispatchers.Main) {
        applySpatial(msg, address)
    }
}
