/*
 * Describes one earbud protocol for a shared protocol framework, giving its SPP UUID, command
 * codes and device type. Activation and version requests are returned as a command code with a
 * null payload: GET_PROTOCOL_VERSION and GET_HOST_VERSION_DEVICE. parseVersion reads the firmware
 * version from a reply message. When that version is non-empty, it saves it to the stored device
 * record for the address.
 */
package com.taltato.earbase.unknown.device

import com.taltato.database.util.DatabaseUtils
import com.taltato.earbase.ota.entity.FirmwareVersion
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import java.util.UUID

class UnknownProtocol(val type: Int) : ProtocolModel() {

    companion object {
        const val DEVICE_TYPE = 1

        // Query commands
        private const val QUERY_COMMANDS = 0xc000

        /**
         * Query codes are offsets from 0xc000, so GET_EARPHONE_STATUS is 0xc000 + 0x0A = 0xc00A.
         */
        const val GET_PROTOCOL_VERSION = QUERY_COMMANDS + 0x01
        const val GET_REMOTE_BATTERY_LEVEL = QUERY_COMMANDS + 0x07
        const val GET_EARPHONE_STATUS = QUERY_COMMANDS + 0x0A
        const val GET_CURRENT_NOISE_REDUCTION = QUERY_COMMANDS + 0x1E

        const val GET_EQ_MODE = 0xc01f
        const val GET_HOST_VERSION_DEVICE = 0xC042

        private const val NOTIFICATION_COMMANDS = 0xe000

        /**
         * Notification codes are offsets from 0xe000, so EVENT_BATTERY_CHANGED is 0xe001.
         */
        const val EVENT_BATTERY_CHANGED = NOTIFICATION_COMMANDS + 0x01
        const val EVENT_DEVICE_STATUS_CHANGED = NOTIFICATION_COMMANDS + 0x02
        const val EVENT_NOISE_REDUCTION_LEVEL_CHANGED = NOTIFICATION_COMMANDS + 0x03

        const val EAR_NAME = "Crobat"
    }

    override fun getSppUUID(): UUID {
        return SPP_UUID
    }

    override fun getDeviceType(): Int {
        return type
    }

    override fun getPayloadEndpointType(): Int? {
        // Returns null only when type equals DEVICE_TYPE (1); a type of 3 returns 3.
        return if (type != DEVICE_TYPE) type else null
    }

    override fun activate(): Pair<Int, ByteArray?> {
        // 获取协议版本
        return GET_PROTOCOL_VERSION to null
    }

    override fun connected(activeMessage: Message?) {}

    override fun getCommandList(): HashMap<Int, Int> {
        // Each command code maps to itself.
        val map = hashMapOf<Int, Int>()
        map[GET_EQ_MODE] = GET_EQ_MODE
        map[0xc041] = 0xc041
        map[0xfc09] = 0xfc09
        map[0xc00e] = 0xc00e
        map[0xc006] = 0xc006
        return map
    }

    override fun getDeviceVersion(): Pair<Int, ByteArray?> {
        return GET_HOST_VERSION_DEVICE to null
    }


    override fun getControlFrameDeviceType(): Int {
        return DEVICE_TYPE
    }

    override suspend fun parseVersion(message: Message?, device: TWSDevice): String {
        // A null device address becomes an empty string before delegating.
        return parseVersion(message, device.address ?: "")
    }

    override fun parseVersion(message: Message?, address: String): String {
        var version = ""
        val firmwareVersion = message?.obtainPayload<FirmwareVersion>(FirmwareVersion::class.java)
        firmwareVersion?.run {
            version = this.version ?: ""
        }
        // An empty or missing version skips the database write, and only the first stored item for
        // the address is updated.
        if (version.isNotEmpty()) {
            val deviceDao = DatabaseUtils.getDeviceDao()
            deviceDao.getDeviceItem(address)?.firstOrNull()?.run {
                deviceVersion = version
                deviceDao.updateDeviceItem(this)
            }
        }
        // Logs the raw payload value, which prints null when no FirmwareVersion was obtained.
        Logger.d("Device version string:${firmwareVersion?.version}")
        return version;
    }

    override fun isNeedActivate(): Boolean {
        return true
    }

    override fun supportAudio(): Boolean {
        return true
    }

}
