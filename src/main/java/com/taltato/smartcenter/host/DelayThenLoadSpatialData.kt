/*
 * Waits 150 ms, then runs loadSpatialData for the address on the main dispatcher.
 */
package com.taltato.smartcenter.host

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 延迟后在主线程加载空间音频数据
 */
suspend fun MainActivity.delayThenLoadSpatialData(address: String) {
    delay(150)
    withContext(Dispatchers.Main) {
        loadSpatialData(address)
    }
}
