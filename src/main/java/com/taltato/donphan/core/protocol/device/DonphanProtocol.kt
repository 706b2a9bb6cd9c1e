/*
 * Defines the command set and handshake for one device type on top of ProtocolModel. It supplies
 * the SPP UUID, the activation and version-query commands, and the command map, and it parses
 * version replies. A version reply with a non-empty string also writes that version to the stored
 * device item through DonphanManager, so parsing has a database side effect.
 */
package com.taltato.donphan.core.protocol.device

import com.taltato.earbase.ota.entity.FirmwareVersion
import com.taltato.log.NTLog
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import java.util.UUID

class DonphanProtocol : ProtocolModel() {

    override fun getSppUUID(): UUID = SPP_UUID

    override fun getDeviceVersion(): Pair<Int, ByteArray?> = GET_HOST_VERSION_DEVICE to null

    override fun isNeedActivate(): Boolean = true

    override fun connected(activeMessage: Message?) {}

    override fun activate(): Pair<Int, ByteArray?> = GET_PROTOCOL_VERSION to null

    /**
     * Each command maps to itself, and the map holds five entries.
     */
    override fun getCommandList(): HashMap<Int, Int> {
        return hashMapOf(
            GET_EQ_MODE to GET_EQ_MODE,
            0xC041 to 0xC041,
            0xFC09 to 0xFC09,
            0xC00E to 0xC00E,
            0xC006 to 0xC006
        )
    }

    override fun getDeviceType() = DEVICE_TYPE

    override suspend fun parseVersion(
        message: Message?,
        twsDevice: TWSDevice
    ): String {
        // Delegates to the address-based overload, and a null address becomes empty.
        return parseVersion(message, twsDevice.address.orEmpty())
    }

    override fun parseVersion(
        message: Message?,
        address: String
    ): String {
        val firmwareVersion = message?.obtainPayload(FirmwareVersion::class.java)
        val versionString = firmwareVersion?.version.orEmpty()
        // The database is updated only when a non-empty version was parsed. An empty string is
        // still returned.
        if (versionString.isNotEmpty()) {
            DonphanManager.updateDeviceDaoVersion(versionString, address)
        }
        NTLog.d("Device version string:${firmwareVersion?.version}")
        return versionString
    }

    companion object {
        const val DEVICE_TYPE = 1

        /**
         * send
         */
        private const val QUERY_COMMANDS = 0xC000

        /**
         * Query commands are offsets from 0xC000, so this is 0xC001 and GET_HOST_VERSION_DEVICE is
         * 0xC042.
         */
        const val GET_PROTOCOL_VERSION = QUERY_COMMANDS + 0x01

        /**
         * Event codes are written as literal values in the 0xE000 range rather than derived from
         * NOTIFICATION_COMMANDS.
         */
        const val EVENT_BATTERY_CHANGED = 0xE001

        const val EVENT_DEVICE_STATUS_CHANGED = 0xE002

        const val EVENT_NOISE_REDUCTION_LEVEL_CHANGED = 0xE003

        const val GET_REMOTE_BATTERY_LEVEL = QUERY_COMMANDS + 0x07

        const val GET_HOST_VERSION_DEVICE = QUERY_COMMANDS + 0x42

        const val GET_CURRENT_NOISE_REDUCTION = QUERY_COMMANDS + 0x1E

        /**
         * notification
         */
        private const val NOTIFICATION_COMMANDS = 0xE000
        const val EAR_NAME = "Crobat"

        /**
         * Equals 0xC01F and is included in the command list.
         */
        const val GET_EQ_MODE = QUERY_COMMANDS + 0x1F

        /**
         * 入耳状态
         */
        const val GET_EARPHONE_STATUS = QUERY_COMMANDS + 0x0A


    }


}
