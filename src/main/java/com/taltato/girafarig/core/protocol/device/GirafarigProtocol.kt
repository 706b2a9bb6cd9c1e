/*
 * Describes this earbud protocol to the base ProtocolModel: the command that activates the link,
 * the command that reads the firmware version, the supported commands, and how a version reply is
 * parsed. Parsing a version also stores it in the device's database row through GirafarigManager.
 * The connect callback only writes a trace line to the file log and, when debugging is on, to
 * logcat.
 */
package com.taltato.girafarig.core.protocol.device

import android.util.Log
import com.taltato.earbase.ota.entity.FirmwareVersion
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.log.NTLog
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import java.util.Date
import java.util.UUID

class GirafarigProtocol : ProtocolModel() {
    override fun getSppUUID(): UUID = getSPP_UUID()

    /**
     * Writes the message at level 3 with a timestamp and caller trace to the file log, and also to
     * logcat only when isDebug is set.
     */
    override fun connected(activeMessage: Message?) {
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        if (logger.isCanLogger(true)) {
            val message = "send_command_source connected"
            if (message.isEmpty()) {
                return
            }
            val (traceTag, traceInfo) = logger.getTrace(depth)
            val time = logger.sdf.format(Date())
            FileLog.print(3, time, tag, "$message $traceInfo")
            if (logger.isDebug) {
                Log.i(tag + traceTag, "$message $traceInfo")
            }
        }
    }

    /**
     * Activation pairs the GET_PROTOCOL_VERSION command with a null payload.
     */
    override fun activate(): Pair<Int, ByteArray?> {
        return GET_PROTOCOL_VERSION to null
    }

    override fun getDeviceType(): Int  = DEVICE_TYPE
    override fun isNeedActivate(): Boolean = true

    override fun getDeviceVersion()= GET_HOST_VERSION_DEVICE to null

    /**
     * Delegates to the address-based overload and passes an empty address when the device has
     * none.
     */
    override suspend fun parseVersion(
        message: Message?,
        twsDevice: TWSDevice
    ): String {
        return parseVersion(message, twsDevice.address ?: "")
    }

    override fun parseVersion(message: Message?, address: String): String {
        val version = message?.obtainPayload(FirmwareVersion::class.java)
        var result = version?.version ?: ""
        // A missing or empty version leaves the stored row untouched and is returned as an empty
        // string.
        if (result.isNotEmpty()){
            GirafarigManager.updateDeviceDaoVersion(result, address)
        }
        NTLog.d("Device version string:${version?.version}")
        return result
    }

    /**
     * Each supported command maps to itself. The keys cover the detail, debug and configuration
     * queries sent by GirafarigSppProtocol, plus GET_EQ_MODE.
     */
    override fun getCommandList(): HashMap<Int, Int> {
        val map = HashMap<Int, Int>()
        map[GET_EQ_MODE] = GET_EQ_MODE
        map[0xC041] = 0xC041
        map[0xFC09] = 0xFC09
        map[0xC00E] = 0xC00E
        map[0xC006] = 0xC006
        return map
    }

    companion object {
        const val GET_EQ_MODE = 0xC01F
        const val GET_EARPHONE_STATUS = 0xC00A
        const val GET_CURRENT_NOISE_REDUCTION = 0xC01E
        const val GET_REMOTE_BATTERY_LEVEL = 0xC007
        const val GET_HOST_VERSION_DEVICE = 0xC042
        const val GET_PROTOCOL_VERSION = 0xC001
        const val EAR_NAME = "Girafarig"

        const val DEVICE_TYPE = 1

        private const val QUERY_COMMANDS = 0xC000
        const val EVENT_BATTERY_CHANGED = 0xE001
        const val EVENT_DEVICE_STATUS_CHANGED = 0xE002
        const val EVENT_NOISE_REDUCTION_LEVEL_CHANGED = 0xE003
        private const val NOTIFICATION_COMMANDS = 0xE000
    }
}
