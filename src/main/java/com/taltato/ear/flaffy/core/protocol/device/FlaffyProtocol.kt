/*
 * Describes one earphone model's protocol to the shared ProtocolModel: its device type, the
 * command that activates a connection, the firmware version request and the parsing of its reply,
 * the SPP UUID and a command table. Query and notification codes are built by OR-ing a small id
 * into a fixed base value. Activation and the version request each send a command with no payload.
 * Parsing the reply stores a non-empty version through FlaffyManager under the device address, and
 * the suspend overload gets that address from the TWSDevice.
 */
package com.taltato.ear.flaffy.core.protocol.device

import com.taltato.earbase.ota.entity.FirmwareVersion
import com.taltato.log.NTLog
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import java.util.HashMap
import java.util.UUID

class FlaffyProtocol : ProtocolModel() {
    companion object {
        const val DEVICE_TYPE = 1
        const val EAR_NAME = "Nothing ear EP"

        /**
         * Query codes OR a low id into this base, so 0x01 becomes 0xC001.
         */
        private const val QUERY_COMMANDS = 0xC000
        const val GET_PROTOCOL_VERSION = (0x01 or QUERY_COMMANDS)
        const val GET_EARPHONE_STATUS = (0x0A or QUERY_COMMANDS)
        const val GET_REMOTE_BATTERY_LEVEL = (0x07 or QUERY_COMMANDS)
        const val GET_CURRENT_NOISE_REDUCTION = (0x1E or QUERY_COMMANDS)
        const val GET_EQ_MODE = (0x1F or QUERY_COMMANDS)
        const val GET_HOST_VERSION_DEVICE = (0x42 or QUERY_COMMANDS)

        /**
         * Notification codes use the same scheme on this base, so 0x03 becomes 0xE003.
         */
        private const val NOTIFICATION_COMMANDS = 0xE000
        const val EVENT_BATTERY_CHANGED = (0x01 or NOTIFICATION_COMMANDS)
        const val EVENT_DEVICE_STATUS_CHANGED = (0x02 or NOTIFICATION_COMMANDS)
        const val EVENT_NOISE_REDUCTION_LEVEL_CHANGED = (0x03 or NOTIFICATION_COMMANDS)

    }

    override fun getDeviceType(): Int = DEVICE_TYPE

    /**
     * Sends the protocol-version query with no payload, paired with isNeedActivate returning true.
     */
    override fun activate(): Pair<Int, ByteArray?> = GET_PROTOCOL_VERSION to null

    /**
     * Passes the call to the address overload, and a null device address becomes an empty string.
     */
    override suspend fun parseVersion(message: Message?, twsDevice: TWSDevice): String {
        return parseVersion(
            message = message,
            adress = twsDevice.getAddress() ?: ""
        )
    }

    /**
     * A null message, payload or version yields an empty string, which is returned without being
     * stored.
     */
    override fun parseVersion(message: Message?, adress: String): String {
        val data = message?.obtainPayload(FirmwareVersion::class.java)
        val deviceVersion = data?.version ?: ""
        if (deviceVersion.isNotEmpty()) {
            FlaffyManager.updateDeviceDaoVersion(deviceVersion, adress)
        }
        NTLog.d("Device version string:${data?.version}")
        return deviceVersion
    }

    override fun getDeviceVersion(): Pair<Int, ByteArray?> = GET_HOST_VERSION_DEVICE to null

    override fun getSppUUID(): UUID = SPP_UUID

    override fun connected(activeMessage: Message?) {}

    override fun isNeedActivate(): Boolean = true

    /**
     * Every command code maps to itself, and a fresh map is built on each call.
     */
    override fun getCommandList(): HashMap<Int, Int> {
        return hashMapOf(
            0xC027 to 0xC027,
            0xC029 to 0xC029,
            0xC044 to 0xC044,
            0xC018 to 0xC018,
            0xC006 to 0xC006,
            0xC020 to 0xC020,
            0xC01F to 0xC01F,
            0xC041 to 0xC041,
            0xFC09 to 0xFC09,
            0xC00E to 0xC00E,
        )
    }
}
