/*
 * Fetches audio for the address from host and hands it to updateSpatialData.
 */
package com.taltato.smartcenter.host

/**
 * 加载空间音频参数和应用音频
 */
suspend fun MainActivity.loadSpatialData(address: String) {
    // payload is null when host is null, and updateSpatialData still runs with it.
    val payload = host?.getAudio(address)
    updateSpatialData(address, payload)
}
