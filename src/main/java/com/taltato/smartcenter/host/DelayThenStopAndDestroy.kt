/*
 * Stops, then destroys, the host for an address, waiting 100 ms before each step and running both
 * on the main dispatcher.
 */
package com.taltato.smartcenter.host

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 延迟停止并销毁 Host
 */
suspend fun MainActivity.delayThenStopAndDestroy(address: String) {
    delay(100)
    withContext(Dispatchers.Main) {
        stopHost(address)
    }
    // destroyHost starts only after stopHost has returned and a further 100 ms has passed.
    delay(100)
    withContext(Dispatchers.Main) {
        destroyHost(address)
    }
}
