/*
 * Describes the earbud protocol to the shared ProtocolModel framework: its device type, its SPP
 * UUID, that activation is required, and the commands used to activate and to read the firmware
 * version. Command codes are a group base plus an offset. When a version reply is parsed, a
 * non-empty version is also written to the stored device row through ElekidManager.
 */
package com.taltato.elekid.core.protocol.device

import com.taltato.earbase.ota.entity.FirmwareVersion
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import java.util.UUID

class ElekidProtocol : ProtocolModel() {
    companion object {
        /**
         * Query, notification and setting codes share one numbering, e.g. GET_EQ_MODE is 0xC000 +
         * 31 = 0xC01F, and EVENT_BATTERY_CHANGED is 0xE000 + 1 = 0xE001.
         */
        private const val QUERY_COMMANDS = 0XC000
        private const val NOTIFICATION_COMMANDS = 0XE000
        private const val SETTING_COMMANDS = 0XF000

        const val GET_EARPHONE_STATUS: Int = QUERY_COMMANDS + 10
        const val GET_PROTOCOL_VERSION: Int = QUERY_COMMANDS + 1
        const val GET_EQ_MODE: Int = QUERY_COMMANDS + 31
        const val GET_REMOTE_BATTERY_LEVEL: Int = QUERY_COMMANDS + 7
        const val GET_CURRENT_NOISE_REDUCTION: Int = QUERY_COMMANDS + 30
        const val GET_HOST_VERSION_DEVICE: Int = QUERY_COMMANDS + 66

        const val EVENT_DEVICE_STATUS_CHANGED: Int = NOTIFICATION_COMMANDS + 2
        const val EVENT_BATTERY_CHANGED: Int = NOTIFICATION_COMMANDS + 1
        const val EVENT_NOISE_REDUCTION_LEVEL_CHANGED: Int = NOTIFICATION_COMMANDS + 3

        /**
         * Dual connection: the phones the earbuds know, read in packages (see EarDualList); a
         * write that connects (1) or disconnects (0) one of them by its 6-byte MAC; and the event
         * the earbuds send when one connects or leaves (see DualDeviceEvent).
         */
        const val GET_DUAL_DEVICE_LIST: Int = QUERY_COMMANDS + 85
        const val SET_DUAL_DEVICE_CONNECT: Int = SETTING_COMMANDS + 86
        const val EVENT_DUAL_DEVICE_CHANGED: Int = NOTIFICATION_COMMANDS + 4

        /** Smart ANC and smart free, each read as an on/off byte. */
        const val GET_SMART_ANC: Int = QUERY_COMMANDS + 87
        const val GET_SMART_FREE: Int = QUERY_COMMANDS + 88

        const val DEVICE_TYPE = 6

        const val EAR_NAME = "Crobat"
    }

    override fun getDeviceType() = DEVICE_TYPE

    override fun getSppUUID(): UUID? = getSPP_UUID()

    override fun isNeedActivate() = true

    /**
     * Activation is a protocol-version query with no payload.
     */
    override fun activate(): Pair<Int, ByteArray?> {
        return GET_PROTOCOL_VERSION to null
    }

    override fun connected(activeMessage: Message?) {
    }

    override fun getDeviceVersion(): Pair<Int, ByteArray?> {
        return GET_HOST_VERSION_DEVICE to null
    }

    /**
     * Delegates by address; a device without an address is passed on as an empty string.
     */
    override suspend fun parseVersion(message: Message?, twsDevice: TWSDevice): String {
        return parseVersion(message, twsDevice.address ?: "")
    }

    /**
     * A missing message or payload gives an empty version. Only a non-empty version updates the
     * stored row for the address, and the log line may print null.
     */
    override fun parseVersion(message: Message?, address: String): String {
        val version = message?.obtainPayload(FirmwareVersion::class.java)
        val v = version?.version ?: ""
        if (v.isNotEmpty()) {
            ElekidManager.updateDeviceDaoVersion(v, address)
        }
        Logger.d("Device version string:${version?.version}")
        return v
    }

    /**
     * Each code maps to itself. Besides GET_EQ_MODE, the raw codes include those that
     * ElekidSppProtocol sends for the detail, debug and configuration requests.
     */
    override fun getCommandList() = hashMapOf<Int, Int>().apply {
        put(GET_EQ_MODE, GET_EQ_MODE)
        put(49217, 49217)
        put(64521, 64521)
        put(49166, 49166)
        put(49158, 49158)
    }

    override fun supportAudio() = true
}
