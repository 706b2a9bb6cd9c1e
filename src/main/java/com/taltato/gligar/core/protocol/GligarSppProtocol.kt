package com.taltato.gligar.core.protocol

import com.taltato.base.util.ext.toByteArray
import com.taltato.core.ext.dual
import com.taltato.earbase.spp.BaseSppProtocol
import com.taltato.log.NTLog

// Time unit conversion constants: milliseconds to seconds conversion factor
private const val MILLIS_UNIT = 1000

/**
 * Gligar device communication protocol
 * Inherits from BaseSppProtocol, implementing Gligar-specific device commands
 * 
 * Key Features:
 * - Device information retrieval
 * - Device configuration acquisition
 * - Device time synchronization
 * - Dual setting query and configuration
 */
class GligarSppProtocol(
    address: String? = null
) : BaseSppProtocol(address, "4AEB6E") {

    /**
     * Get detailed page data
     * Request detail page related command data
     */
    fun getDetailPageData() {
        // Both requests go out in one call; nothing is sent when no device is bound.
        twsDevice?.sendCommands(
            intArrayOf(
                49166,
                49217
            )
        )
    }

    /**
     * Get debug page data
     * Request debug page related command data
     */
    fun getDebugPageData() {
        twsDevice?.sendCommands(intArrayOf(64521))
    }

    /**
     * Get device configuration information
     * Send a command to obtain device configuration
     */
    fun getConfiguration() {
        twsDevice?.sendMessage(49158)
    }

    /**
     * Sync device UTC time
     * Send current UTC time in seconds to device for time synchronization
     */
    fun syncUtcTime() {
        // Integer division truncates to whole seconds, so 1700000000999 ms becomes 1700000000.
        val time = System.currentTimeMillis() / MILLIS_UNIT
        // The seconds value is a Long, serialised by the shared toByteArray extension.
        twsDevice?.sendMessage(61450, time.toByteArray())
    }

    /**
     * Get dual device status
     * Query the dual setting of the device
     */
    fun getDualEnable() {
        NTLog.d("Support List getDualEnable callback support")
        // Only the query is sent here; the reply arrives through the device callbacks, not as a
        // return value.
        twsDevice?.dual()?.sendMessage()
    }

    /**
     * Set dual device configuration
     * 
     * @param value Configuration value to send to the device
     * @return True if setting successful, false if setting failed or no device is available
     */
    suspend fun setDualEnable(value: Int): Boolean {
        // Returns false straight away when there is no device, so no request is made.
        val dual = twsDevice?.dual(value) ?: return false
        // Suspends until the device answers, and the result is whatever setSync reports.
        return dual.setSync()
    }
}
