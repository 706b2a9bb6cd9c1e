/*
 * Describes the protocol for this device type: its type id, its SPP UUID, and that it needs
 * activation. Activation sends GET_PROTOCOL_VERSION with no payload, and the version request sends
 * GET_HOST_VERSION_DEVICE. The reply is parsed as a FirmwareVersion payload, and any non-empty
 * version is saved through EarTwosManager. Command codes are built as offsets from a query base
 * and a notification base.
 */
package com.taltato.ear.twos.core.protocol.device

import com.taltato.earbase.ota.entity.FirmwareVersion
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import java.util.HashMap
import java.util.UUID

class EarTwosProtocol : ProtocolModel() {


    override fun getDeviceType(): Int = DEVICE_TYPE
    override fun getSppUUID(): UUID = SPP_UUID

    override fun isNeedActivate(): Boolean = true

    /**
     * The pair is the command code followed by a null payload.
     */
    override fun activate(): Pair<Int, ByteArray?> {
        return GET_PROTOCOL_VERSION to null
    }

    /**
     * Needs no extra setup once connected.
     */
    override fun connected(activeMessage: Message?) {}


    override fun getDeviceVersion(): Pair<Int, ByteArray?> {
        return GET_HOST_VERSION_DEVICE to null
    }

    /**
     * This suspend overload passes the device's address to the String overload, using "" when the
     * address is null.
     */
    override suspend fun parseVersion(message: Message?, twsDevice: TWSDevice): String {
        return parseVersion(message, twsDevice.address ?: "")
    }

    override fun parseVersion(message: Message?, address: String): String {
        // A null message or payload gives "". An empty version is not saved, so the stored version
        // stays as it was.
        val deviceVersion = message?.obtainPayload(FirmwareVersion::class.java)
        val version = deviceVersion?.version ?: ""
        if (version.isNotEmpty()) {
            EarTwosManager.updateDeviceDaoVersion(version, address)
        }
        com.taltato.link.bluetooth.sdk.util.Logger.info("Device version string:${deviceVersion?.version}")
        return version
    }

    override fun getCommandList(): HashMap<Int, Int> {
        // Builds a new map on each call, in which every command code maps to itself; one entry
        // uses the GET_EQ_MODE constant.
        return hashMapOf<Int, Int>().apply {
            put(
                49191,
                49191
            )
            put(
                49193,
                49193
            )
            put(
                49220,
                49220
            )
            put(
                49176,
                49176
            )
            put(
                49158,
                49158
            )
            put(
                49184,
                49184
            )
            put(GET_EQ_MODE, GET_EQ_MODE)
            put(49217, 49217)
            put(64521, 64521)
            put(49166, 49166)
        }
    }

    companion object {
        //key event
        private const val QUERY_COMMANDS = 0xC000.toInt()
        /**
         * Query codes add an offset to 0xC000, so GET_EQ_MODE is 0xC000 + 0x1F = 0xC01F and
         * GET_HOST_VERSION_DEVICE is 0xC042.
         */
        const val GET_PROTOCOL_VERSION = QUERY_COMMANDS + 0x01 // 0xC001
        const val GET_EARPHONE_STATUS = QUERY_COMMANDS + 0x0A // 0xC00A
        const val GET_REMOTE_BATTERY_LEVEL = QUERY_COMMANDS + 0x07 // 0xC007
        const val GET_HOST_VERSION_DEVICE = QUERY_COMMANDS + 0x42
        const val GET_EQ_MODE = QUERY_COMMANDS + 0x1F
        const val GET_CURRENT_NOISE_REDUCTION = QUERY_COMMANDS + 0x1E // 0xC01E
        private const val NOTIFICATION_COMMANDS = 0xE000.toInt()
        /**
         * Notification codes add an offset to 0xE000, so EVENT_BATTERY_CHANGED is 0xE001.
         */
        const val EVENT_BATTERY_CHANGED = NOTIFICATION_COMMANDS + 0x01 // 0xE001
        const val EVENT_DEVICE_STATUS_CHANGED = NOTIFICATION_COMMANDS + 0x02 // 0xE002
        const val EVENT_NOISE_REDUCTION_LEVEL_CHANGED = NOTIFICATION_COMMANDS + 0x03 // 0xE003
        const val DEVICE_TYPE = 1
        const val EAR_NAME = "Nothing ear EP"

    }
}
