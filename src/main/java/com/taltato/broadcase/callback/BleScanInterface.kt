/*
 * Callback contract for handing a scanned BleBroadcastModel to a listener.
 */
package com.taltato.broadcase.callback

import com.taltato.broadcase.model.BleBroadcastModel

interface BleScanInterface {
    fun fundDevice(bleModel: BleBroadcastModel)
}
