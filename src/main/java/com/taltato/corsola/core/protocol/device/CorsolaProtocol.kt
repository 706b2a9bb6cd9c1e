/*
 * Describes the Corsola command set to the shared protocol layer: the SPP service UUID, the
 * commands that activate the link and request the firmware version, and the device type. Each
 * request is a pair of a command code and an optional payload, and here the payload is always
 * null. Version replies are parsed into a string, which is also saved to the device's database row
 * through CorsolaManager.
 */
package com.taltato.corsola.core.protocol.device

import com.taltato.earbase.ota.entity.FirmwareVersion
import com.taltato.log.NTLog
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import java.util.HashMap
import java.util.UUID

/**
 * This class handles commands specifically for Corsola SPP devices.
 */
class CorsolaProtocol : ProtocolModel() {

    override fun getSppUUID(): UUID {
        return SPP_UUID
    }

    override fun isNeedActivate(): Boolean {
        return true
    }

    override fun activate(): Pair<Int, ByteArray?> {
        return GET_PROTOCOL_VERSION to null
    }

    override fun getDeviceVersion(): Pair<Int, ByteArray?> {
        return GET_HOST_VERSION_DEVICE to null
    }

    override suspend fun parseVersion(message: Message?, twsDevice: TWSDevice): String {
        return parseVersion(message, twsDevice.address ?: "")
    }

    override fun parseVersion(message: Message?, address: String): String {
        // An empty version is returned as it is and not saved, so any version already stored is
        // kept. The log shows null when the message has no payload.
        val versionInfo = message?.obtainPayload(FirmwareVersion::class.java)
        val version = versionInfo?.version ?: ""
        if (version.isNotEmpty()) {
            CorsolaManager.updateDeviceDaoVersion(version, address)
        }
        NTLog.d("Device version string:${versionInfo?.version}")
        return version
    }


    override fun connected(activeMessage: Message?) {
    }

    override fun getCommandList(): HashMap<Int, Int> {
        // Each supported command code maps to itself.
        val cmd = HashMap<Int, Int>()
        //EQ模式
        cmd[GET_EQ_MODE] = GET_EQ_MODE
        cmd[0xC041] = 0xC041
        cmd[0xFC09] = 0xFC09
        cmd[0xC00E] = 0xC00E
        cmd[0xC006] = 0xC006

        return cmd
    }

    override fun getDeviceType(): Int {
        return DEVICE_TYPE // Corsola device type
    }

    companion object {
        //1.Query Commands
        const val GET_PROTOCOL_VERSION = 0xC001

        //Get device version
        const val GET_HOST_VERSION_DEVICE = 0xC042
        const val GET_CURRENT_NOISE_REDUCTION = 0xC01E
        const val GET_EQ_MODE = 0xC01F
        const val GET_REMOTE_BATTERY_LEVEL = 0xC007
        const val GET_EARPHONE_STATUS = 0xC00A

        //2.Notification Commands
        const val EVENT_BATTERY_CHANGED = 0xE001
        const val EVENT_DEVICE_STATUS_CHANGED = 0xE002
        const val EVENT_NOISE_REDUCTION_LEVEL_CHANGED = 0xE003

        /**
         * The query codes above lie in the 0xC0xx range and the notification codes in the 0xE0xx
         * range, matching these two bases.
         */
        private const val QUERY_COMMANDS = 0xC000
        private const val NOTIFICATION_COMMANDS = 0xE000

        const val EAR_NAME = "Corsola"
        const val DEVICE_TYPE = 1 // Corsola

    }

}
