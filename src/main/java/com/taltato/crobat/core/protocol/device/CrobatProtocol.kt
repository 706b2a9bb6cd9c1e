/*
 * Protocol model for this product over SPP. Activation is always required, and it sends
 * GET_PROTOCOL_VERSION with no payload. The version query sends GET_HOST_VERSION_DEVICE, and
 * parseVersion turns the reply into a string that it also stores in the device row through
 * CrobatManager. Query codes share the 0xC000 range and event codes the 0xE000 range.
 */
package com.taltato.crobat.core.protocol.device

import com.taltato.earbase.ota.entity.FirmwareVersion
import com.taltato.log.NTLog
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import java.util.UUID

class CrobatProtocol : ProtocolModel() {
    companion object {
        const val DEVICE_TYPE = 0x06
        const val EAR_NAME = "Crobat"
        const val GET_PROTOCOL_VERSION = 0xC001

        const val GET_EARPHONE_STATUS = 0xC00A

        const val GET_REMOTE_BATTERY_LEVEL = 0xC007

        const val GET_CURRENT_NOISE_REDUCTION = 0xC01E

        const val GET_EQ_MODE = 0xC01F

        const val GET_HOST_VERSION_DEVICE = 0xC042

        // 查询命令集合头
        private const val QUERY_COMMANDS = 0xC000

        // 上报事件集合头
        private const val NOTIFICATION_COMMANDS = 0xE000

        // ----------------------------------------------------------------
        // 电量变化
        const val EVENT_BATTERY_CHANGED = 0xE001

        // 耳机设备状态变化
        const val EVENT_DEVICE_STATUS_CHANGED = 0xE002

        // ANC等级
        const val EVENT_NOISE_REDUCTION_LEVEL_CHANGED = 0xE003
    }

    override fun getSppUUID(): UUID {
        return SPP_UUID
    }

    /**
     * Only the command code is sent; the null payload means no parameters.
     */
    override fun activate(): Pair<Int, ByteArray?> {
        return Pair(GET_PROTOCOL_VERSION, null)
    }

    override fun getDeviceVersion(): Pair<Int, ByteArray?> {
        return Pair(GET_HOST_VERSION_DEVICE, null)
    }

    /**
     * The suspend overload delegates to the address form, and a null device address becomes an
     * empty string.
     */
    override suspend fun parseVersion(message: Message?, twsDevice: TWSDevice): String {
        return parseVersion(message, twsDevice.address ?: "")
    }

    /**
     * A missing message or payload yields an empty version, which skips the database write. A
     * non-empty version, such as "1.0.2", is saved to the row for the given address before it is
     * returned.
     */
    override fun parseVersion(message: Message?, address: String): String {
        val firmwareVersion = message?.obtainPayload(FirmwareVersion::class.java)

        val version = firmwareVersion?.version ?: ""
        if (version.isNotEmpty()) {
            CrobatManager.updateDeviceDaoVersion(version, address)
        }
        NTLog.d("Device version string:${firmwareVersion?.version}")
        return version
    }

    /**
     * Each listed command code maps to itself as the value.
     */
    override fun getCommandList(): HashMap<Int, Int> {
        return hashMapOf<Int, Int>().apply {
            put(GET_EQ_MODE, GET_EQ_MODE)
            put(0xC041, 0xC041)
            put(0xFC09, 0xFC09)
            put(0xC00E, 0xC00E)
            put(0xC006, 0xC006)
        }
    }

    override fun getDeviceType(): Int = DEVICE_TYPE

    /**
     * Intentionally empty: no work is done once the activation reply arrives.
     */
    override fun connected(activeMessage: Message?) {
    }

    override fun isNeedActivate(): Boolean {
        return true
    }
}
