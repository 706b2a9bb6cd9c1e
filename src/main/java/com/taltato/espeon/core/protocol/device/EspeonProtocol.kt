/*
 * Protocol model for this product. It names the version query used for activation and for reading
 * the firmware version, parses that version and stores it per address, and lists the commands it
 * handles.
 */
package com.taltato.espeon.core.protocol.device

import com.taltato.earbase.ota.entity.FirmwareVersion
import com.taltato.log.NTLog
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import java.util.UUID

class EspeonProtocol : ProtocolModel() {
    companion object {
        const val GET_PROTOCOL_VERSION = 0xC001
        const val GET_EQ_MODE = 0xC01F
        const val GET_HOST_VERSION_DEVICE = 0xC042

        const val DEVICE_TYPE = 1

        const val EAR_NAME = "Espeon"
    }

    override fun getDeviceType() = DEVICE_TYPE

    /**
     * Uses the SPP UUID provided by ProtocolModel.
     */
    override fun getSppUUID(): UUID? = getSPP_UUID()

    override fun isNeedActivate() = true

    /**
     * Activation sends the protocol-version query with no payload.
     */
    override fun activate(): Pair<Int, ByteArray?> = GET_PROTOCOL_VERSION to null

    override fun connected(activeMessage: Message?) {
    }

    /**
     * Reads the firmware version with GET_HOST_VERSION_DEVICE and no payload.
     */
    override fun getDeviceVersion(): Pair<Int, ByteArray?> = GET_HOST_VERSION_DEVICE to null

    override suspend fun parseVersion(message: Message?, twsDevice: TWSDevice): String {
        // A device without an address falls back to an empty address string.
        return parseVersion(message, twsDevice.address ?: "")
    }

    override fun parseVersion(message: Message?, address: String): String {
        // A null message or null payload yields an empty version here.
        val version = message?.obtainPayload(FirmwareVersion::class.java)?.version ?: ""
        // Only a non-empty version is saved, so an unreadable reply keeps the stored one.
        if (version.isNotEmpty()) {
            EspeonManager.updateDeviceDaoVersion(version, address)
        }
        NTLog.d("Device version string:$version")
        return version
    }

    /**
     * Each command maps to itself.
     */
    override fun getCommandList() = hashMapOf<Int, Int>().apply {
        put(GET_EQ_MODE, GET_EQ_MODE)
        put(0xC041, 0xC041)
        put(0xFC09, 0xFC09)
        put(0xC00E, 0xC00E)
        put(0xC006, 0xC006)
    }
}
