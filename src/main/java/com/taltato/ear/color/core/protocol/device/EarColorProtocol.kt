/*
 * Exposes the earphone protocol to the generic protocol layer. Command codes are a low number
 * OR-ed into the 0xC000 query range or the 0xE000 notification range. Activation and version
 * lookup return a command paired with a null payload. The version reply then goes through
 * parseVersion, and the suspend overload delegates to the address overload, passing an empty
 * address when the device has none.
 */
package com.taltato.ear.color.core.protocol.device

import com.taltato.base.util.Logger
import com.taltato.earbase.ota.entity.FirmwareVersion
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import java.util.UUID

class EarColorProtocol : ProtocolModel() {
    companion object {
        /**
         * Codes are built the same way in both ranges: GET_EQ_MODE is 0xC000 or 0x001F, and
         * EVENT_BATTERY_CHANGED is 0xE000 or 0x0001.
         */
        private const val QUERY_COMMANDS = 0xC000
        private const val NOTIFICATION_COMMANDS = 0xE000

        const val GET_PROTOCOL_VERSION = QUERY_COMMANDS or 0x0001 //49153

        const val GET_EARPHONE_STATUS = QUERY_COMMANDS or 0x000a //49162

        const val GET_REMOTE_BATTERY_LEVEL = QUERY_COMMANDS or 0x0007 //49159

        const val GET_CURRENT_NOISE_REDUCTION = QUERY_COMMANDS or 0x001E //49182

        const val GET_EQ_MODE = QUERY_COMMANDS or 0x001F //49183

        const val GET_HOST_VERSION_DEVICE = QUERY_COMMANDS or 0x0042 //49218

        const val EVENT_BATTERY_CHANGED = NOTIFICATION_COMMANDS or 0x0001 //57345

        const val EVENT_DEVICE_STATUS_CHANGED = NOTIFICATION_COMMANDS or 0x0002 //57346

        const val EVENT_NOISE_REDUCTION_LEVEL_CHANGED = NOTIFICATION_COMMANDS or 0x0003 //57347
        const val EAR_NAME = "Nothing ear EP"
        const val DEVICE_TYPE = 1
    }

    override fun getSppUUID(): UUID {
        return SPP_UUID
    }

    override fun isNeedActivate(): Boolean = false

    /**
     * Activation is expressed as the protocol-version query with no payload.
     */
    override fun activate(): Pair<Int, ByteArray?> {
        return Pair(GET_PROTOCOL_VERSION, null)
    }

    override fun getDeviceVersion(): Pair<Int, ByteArray?> {
        return Pair(GET_HOST_VERSION_DEVICE, null)
    }

    override suspend fun parseVersion(message: Message?, twsDevice: TWSDevice): String{
        return parseVersion(message,twsDevice.address ?: "")
    }

    /**
     * Reads a FirmwareVersion payload; a null message or a missing version gives an empty string,
     * and only a non-empty version is handed to EarColorManager.updateDeviceDaoVersion together
     * with the address.
     */
    override fun parseVersion(message: Message?,adress: String): String {
        val firmwareVersion = message?.obtainPayload(FirmwareVersion::class.java)
        var standVersionString = firmwareVersion?.version ?: ""
        if (standVersionString.isNotEmpty()){
           EarColorManager.updateDeviceDaoVersion(standVersionString,adress)
        }
        Logger.d("Device version string:${firmwareVersion?.version}")
        return standVersionString
    }

    override fun getDeviceType(): Int {
        return DEVICE_TYPE
    }

    override fun connected(activeMessage: Message?) {
        // do nothing
    }

    /**
     * Maps each command code to itself; GET_EQ_MODE is the only entry given by name, the other
     * nine are literal codes.
     */
    override fun getCommandList(): HashMap<Int, Int> {
        val commandList = HashMap<Int, Int>()

        commandList[49191] = 49191

        commandList[49193] = 49193

        commandList[49220] = 49220

        commandList[49176] = 49176

        commandList[49158] = 49158

        commandList[49184] = 49184

        commandList[GET_EQ_MODE] = GET_EQ_MODE

        commandList[49217] = 49217

        commandList[64521] = 64521

        commandList[49166] = 49166

        return commandList
    }
}
