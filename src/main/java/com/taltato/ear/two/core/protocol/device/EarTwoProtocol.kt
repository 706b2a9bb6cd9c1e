/*
 * Describes the earbud's command protocol to the shared ProtocolModel: no activation step, a fixed
 * list of supported command codes, the SPP UUID, device type and the command used to ask for the
 * firmware version. Version replies are parsed here and a non-empty version is also written to the
 * stored device row through EarTwoManager.
 */
package com.taltato.ear.two.core.protocol.device

import com.taltato.earbase.ota.entity.FirmwareVersion
import com.taltato.log.NTLog
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import java.util.UUID

class EarTwoProtocol : ProtocolModel() {

    companion object {
        /**
         * Query command codes are offsets from this base and notification codes from the one
         * below, e.g. GET_EQ_MODE = 0xC000 + 0x1F = 0xC01F.
         */
        private const val QUERY_COMMANDS: Int = 0xC000
        private const val NOTIFICATION_COMMANDS: Int = 0xE000

        // query
        const val GET_PROTOCOL_VERSION: Int = QUERY_COMMANDS + 0x01
        const val GET_EARPHONE_STATUS: Int = QUERY_COMMANDS + 0x0A
        const val GET_REMOTE_BATTERY_LEVEL: Int = QUERY_COMMANDS + 0x07

        const val GET_CURRENT_NOISE_REDUCTION: Int = QUERY_COMMANDS + 0x1E
        const val GET_EQ_MODE: Int = QUERY_COMMANDS + 0x1F
        const val GET_HOST_VERSION_DEVICE: Int = QUERY_COMMANDS + 0x42

        // update status
        const val EVENT_DEVICE_STATUS_CHANGED: Int = NOTIFICATION_COMMANDS + 0x02
        const val EVENT_BATTERY_CHANGED: Int = NOTIFICATION_COMMANDS + 0x01
        const val EVENT_NOISE_REDUCTION_LEVEL_CHANGED: Int = NOTIFICATION_COMMANDS + 0x03

        const val DEVICE_TYPE = 1

        const val EAR_NAME = "Nothing ear EP"
    }

    override fun isNeedActivate() = false

    /**
     * Activation is not needed, yet the activation command returned is the protocol version query
     * with no payload.
     */
    override fun activate(): Pair<Int, ByteArray?> = Pair(GET_PROTOCOL_VERSION, null)

    override fun connected(activeMessage: Message?) {

    }

    /**
     * Each code is its own key and value; 0xC01F here is GET_EQ_MODE.
     */
    override fun getCommandList(): HashMap<Int, Int> {
        return HashMap<Int, Int>().apply {
            put(0xC027, 0xC027)
            put(0xC029, 0xC029)
            put(0xC044, 0xC044)
            put(0xC018, 0xC018)
            put(0xC006, 0xC006)
            put(0xC020, 0xC020)
            put(0xC01F, 0xC01F)
            put(0xC041, 0xC041)
            put(0xFC09, 0xFC09)
            put(0xC00E, 0xC00E)
        }
    }

    override fun getSppUUID(): UUID {
        return getSPP_UUID()
    }

    override fun getDeviceType(): Int {
        return DEVICE_TYPE
    }

    override fun getDeviceVersion(): Pair<Int, ByteArray?> {
        return Pair(GET_HOST_VERSION_DEVICE, null)
    }

    override suspend fun parseVersion(message: Message?, twsDevice: TWSDevice): String {
        return parseVersion(message, twsDevice.address ?: "")
    }

    /**
     * Returns "" when the message or its FirmwareVersion payload is missing; the stored row is
     * updated only for a non-empty version.
     */
    override fun parseVersion(message: Message?, address: String): String {
        val firmware: FirmwareVersion? = message?.obtainPayload(FirmwareVersion::class.java)
        val version = firmware?.version ?: ""
        if (version.isNotEmpty()) {
            EarTwoManager.updateDeviceDaoVersion(version, address)
        }
        NTLog.d("Device version string:${firmware?.version}")
        return version
    }


}
