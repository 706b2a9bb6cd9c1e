/*
 * Records an app tracking event after replacing the device serial number with its MD5 hash, and
 * silently drops the event if recording throws.
 */
package com.taltato.nt_ear

import com.taltato.base.util.ext.toMD5
import com.taltato.event.log.BigDataControl
import com.taltato.generate.NtEvent

internal fun writeEventTrack(event: NtEvent) {
    val safeEvent = event.copy(
        deviceEvent = event.deviceEvent?.copy(
            sn = event.deviceEvent.sn?.toByteArray()?.toMD5()
        )
    )
    try {
        BigDataControl.addAppEvent(safeEvent)
    } catch (e: Exception) {
        // Event tracking failures are ignored
    }
}
