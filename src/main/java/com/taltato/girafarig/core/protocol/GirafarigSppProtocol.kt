/*
 * Sends query and setting commands to the connected earbuds over SPP. Each method looks up the TWS
 * device through the base class and does nothing when none is available. The queries return
 * nothing; only setDualEnable suspends and reports whether the setting succeeded.
 */
package com.taltato.girafarig.core.protocol

import com.taltato.base.util.ext.toByteArray
import com.taltato.core.ext.dual
import com.taltato.earbase.spp.BaseSppProtocol
import com.taltato.log.NTLog

private const val MILLIS_UNIT = 1000

class GirafarigSppProtocol(
    address: String? = null
) : BaseSppProtocol(address, "19EF24") {

    fun getDetailPageData() {
        getTWSDevice()?.sendCommands(
            intArrayOf(
            0xC00E,
            0xC041)
        )
    }

    fun getDebugPageData() {
        getTWSDevice()?.sendCommands(intArrayOf(
            0xFC09))
    }

    fun getConfiguration() {
        getTWSDevice()?.sendMessage(0xC006)
    }

    fun syncUtcTime() {
        // Device expects the UTC time in seconds
        val utcTime = System.currentTimeMillis() / MILLIS_UNIT
        // Integer division drops the milliseconds, so a reading of 1,234,567 ms is sent as 1,234.
        getTWSDevice()?.sendMessage(0xF00A, utcTime.toByteArray())
    }

    fun getDualEnable() {
        NTLog.d("Support List getDualEnable callback support")
        getTWSDevice()?.dual()?.sendMessage()
    }

    suspend fun setDualEnable(value: Int): Boolean {
        // Returns false both when no device is available and when the sync does not yield true, so
        // callers cannot tell these cases apart.
        return getTWSDevice()?.dual(value)?.setSync() == true
    }

}
