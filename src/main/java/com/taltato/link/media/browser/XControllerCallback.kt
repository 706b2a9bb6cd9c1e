/*
 * Exposes a keyed media-data cache, the latest metadata and an executor, plus tagged update
 * callbacks.
 */
package com.taltato.link.media.browser

import com.taltato.link.media.util.XMediaTaskExecutor

interface XControllerCallback {
    val cacheMap: MutableMap<String, XMediaData>

    val lastMetaData: XMediaData?

    val taskExecutor: XMediaTaskExecutor

    fun updateMediaDataCallback(data: XMediaData, tag: String)


}
