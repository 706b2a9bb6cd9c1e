/*
 * Receives progress updates and only writes the total progress to the debug log.
 */
package com.taltato.nt_ear

import com.taltato.event.log.service.OnProgressListener
import com.taltato.link.bluetooth.sdk.util.Logger

class BigDataProgressListener : OnProgressListener {
    override fun onProgress(totalProgress: Int, percentText: String) {
        Logger.d("BigDataControl onProgress $totalProgress")
    }
}
