/*
 * Describes the earbud's SPP protocol to the ProtocolModel framework. Activation sends
 * GET_PROTOCOL_VERSION with no payload, and GET_HOST_VERSION_DEVICE requests the device version.
 * getCommandList lists three query codes. A version found in a message's FirmwareVersion payload
 * is saved to the device row through EarOneManager. When the suspend parseVersion gets no message,
 * it opens a short OTA connection to read the version instead, stores it on the TWSDevice and
 * notifies the registered callbacks.
 */
package com.taltato.ear.one.core.protocol.device

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import com.taltato.earbase.ota.entity.FirmwareVersion
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.log.NTLog
import com.taltato.ota.device.OTADevice
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import kotlinx.coroutines.delay
import java.util.UUID

/** Lists [command] as a query answered under its own code. */
private fun HashMap<Int, Int>.addCommand(command: Int) { this[command] = command }

class EarOneProtocol(val key: String = "") : ProtocolModel() {

    companion object {


        const val DEVICE_TYPE = 1
        const val EAR_NAME = "Nothing ear (1)"
        const val CONNECT_DELAY = 1000L

        // 查询命令码基址
        private const val QUERY_COMMANDS = 0xC000

        // 通知命令码基址
        private const val NOTIFICATION_COMMANDS = 0xE000

        /**
         * Query codes are offsets from 0xC000 and notification codes are offsets from 0xE000, so
         * GET_EQ_MODE is 0xC000 + 0x1F = 0xC01F.
         */
        const val GET_PROTOCOL_VERSION = QUERY_COMMANDS + 0x0001
        const val EVENT_BATTERY_CHANGED = NOTIFICATION_COMMANDS + 0x0001
        const val EVENT_DEVICE_STATUS_CHANGED = NOTIFICATION_COMMANDS + 0x0002
        const val EVENT_NOISE_REDUCTION_LEVEL_CHANGED = NOTIFICATION_COMMANDS + 0x0003
        const val GET_EARPHONE_STATUS = QUERY_COMMANDS + 0x000A
        const val GET_REMOTE_BATTERY_LEVEL = QUERY_COMMANDS + 0x0007
        const val GET_CURRENT_NOISE_REDUCTION = QUERY_COMMANDS + 0x001E
        const val GET_EQ_MODE = QUERY_COMMANDS + 0x001F
        const val GET_HOST_VERSION_DEVICE = QUERY_COMMANDS + 0x0042
    }


    override fun protocolModelKey() = key

    override fun getSppUUID(): UUID = SPP_UUID

    override fun activate(): Pair<Int, ByteArray?> {
        return Pair(GET_PROTOCOL_VERSION, null)
    }

    override suspend fun parseVersion(message: Message?, twsDevice: TWSDevice): String {
        // Only a null message reaches the OTA fallback through the elvis operator; a message whose
        // payload has no version returns an empty string.
        return message?.run {
            val firmwareVersion = obtainPayload(FirmwareVersion::class.java)
            firmwareVersion?.version.orEmpty().apply {
                NTLog.d("Device version string:${firmwareVersion?.version}")
                if (isNotEmpty()) {
                    EarOneManager.updateDeviceDaoVersion(this)
                }
            }
        } ?: getBesVersion(twsDevice.device).also {
            //设置版本号、回调
            if (it.isNotEmpty()) {
                EarOneManager.updateDeviceDaoVersion(it)
                twsDevice.version = it
                // Every registered entry is visited, and an entry with a null callback is passed
                // over by the safe call.
                twsDevice.callbacks.onEach { (_, callback) ->
                    callback?.getBesVersionSuccess()
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    suspend fun getBesVersion(device: BluetoothDevice): String {
        var besVersion: String? = null
        // The process is given the OTADevice before connect is called.
        val process = EarOneOTAProcess()
        OTADevice(device, process).apply {
            process.setOTADevice(this)
            connect()
            try {
                // Waits CONNECT_DELAY, one second, before asking for the version; the finally
                // block disconnects even if the read throws or the coroutine is cancelled.
                delay(CONNECT_DELAY)
                besVersion = process.getCurrentVersion()?.version ?: ""
            } finally {
                disconnect()
            }
        }
        // A null version becomes an empty string, which parseVersion treats as no version.
        return besVersion ?: ""
    }

    override fun getCommandList(): HashMap<Int, Int> {
        val connectDevices = HashMap<Int, Int>()
        connectDevices.addCommand(GET_EQ_MODE)
        // 0xC041 and 0xC00E are also sent by EarOneSppProtocol.getDetailPageData, together with
        // 0xFC09.
        connectDevices.addCommand(0xC041)
        connectDevices.addCommand(0xC00E)
        return connectDevices
    }

    override fun connected(activeMessage: Message?) {
    }

    override fun getDeviceVersion():Pair<Int,ByteArray?> {
        return Pair(GET_HOST_VERSION_DEVICE, null)
    }

    override fun isNeedActivate(): Boolean  = true

    /**
     * This non-suspend variant saves the version but has no OTA fallback, and it neither sets
     * twsDevice.version nor calls the callbacks.
     */
    override fun parseVersion(message: Message?, address: String): String {
        val firmwareVersion = message?.obtainPayload(FirmwareVersion::class.java)
        val result = firmwareVersion?.version.orEmpty()
        if (result.isNotEmpty()) {
            EarOneManager.updateDeviceDaoVersion(result)
        }
        Logger.d("Device version string:${firmwareVersion?.version}")
        return result
    }

    override fun getDeviceType() = DEVICE_TYPE

    override fun sendDataNeedCrc(): Boolean {
        return false
    }
}
