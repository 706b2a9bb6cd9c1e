/*
 * Decodes a device event payload: byte 0 gives the connection flag, bytes 1 to 6 give the address
 * when present, and byte 7 gives the update flag.
 */
package com.taltato.elekid.dual.entity

import com.taltato.base.util.Logger
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrZero
import com.taltato.base.util.ext.macString

class DualDeviceEvent(payload: ByteArray) {

    var connected: Boolean
    var address: String = ""
    var needUpdate: Boolean

    init {
        address = ""
        Logger.e { "payload:${payload.contentToHexString()} " }
        connected = payload.getIntOrZero(0) == 1
        // A payload shorter than seven bytes leaves the address empty.
        if (payload.size >= 1 + MAC_LENGTH) {
            address = payload.copyOfRange(1, 1 + MAC_LENGTH).macString()
        }
        needUpdate = payload.getIntOrZero(7) == 1
    }

    companion object {
        const val MAC_LENGTH: Int = 6
    }
}
