/*
 * Base for a find-earbuds screen. Subclasses supply the state hooks; this class turns user actions
 * into write commands and turns device reports into those hooks. protocol must be assigned before
 * any call. Updates and link events arrive only once this object is registered as the device's
 * callback.
 */
package com.taltato.earbase.find

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.taltato.earbase.spp.BaseSppProtocol
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message

/**
 * Find my earbuds: rings one earbud ([earType] 5 left, 6 right) and follows its ringing state.
 * The write (0xF002) carries (earType, 1 ring / 0 stop); the earbuds report the state with the
 * read command (0xC002) and the same two bytes.
 */
abstract class BaseFindEarViewModel(application: Application) : AndroidViewModel(application), TWSDevice.Callback {

    lateinit var protocol: BaseSppProtocol

    abstract fun stateConnecting(earType: Int)

    abstract fun stateNone(earType: Int)

    abstract fun stateRing(earType: Int)

    abstract fun connected()

    abstract fun disconnected()

    /** Rings [earType]; without a link it connects first and rings once connected. */
    fun findEar(earType: Int) {
        // The connecting state shows before the link is checked; when there is no device, nothing
        // is sent.
        stateConnecting(earType)
        val twsDevice = protocol.twsDevice ?: return
        if (twsDevice.isConnected) {
            sendFindEarCommand(earType)
        } else {
            twsDevice.connect()
        }
    }

    fun stopFindEar(earType: Int) {
        protocol.twsDevice?.sendMessage(CMD_FIND_EAR, byteArrayOf(earType.toByte(), 0))
        // The state drops to none at once, without waiting for the earbuds' report.
        stateNone(earType)
    }

    fun sendFindEarCommand(earType: Int) {
        protocol.twsDevice?.sendMessage(CMD_FIND_EAR, byteArrayOf(earType.toByte(), 1))
    }

    override fun onConnected() = connected()

    override fun onDisconnected() = disconnected()

    override fun onUpdate(cmdType: Int, data: Message) {
        // The read report and an echo of the write command are handled alike, and payloads under
        // two bytes are ignored. For example, (6, 1) rings the right earbud, while (6, 0), or any
        // second byte other than 1, stops it.
        if (cmdType != CMD_FIND_EAR_STATE && cmdType != CMD_FIND_EAR) return
        val payload = data.payload ?: return
        if (payload.size < 2) return
        val earType = payload[0].toInt()
        if (payload[1].toInt() == 1) stateRing(earType) else stateNone(earType)
    }

    override fun onError(code: Int, message: String?) = Unit

    companion object {
        const val CMD_FIND_EAR = 0xF002
        const val CMD_FIND_EAR_STATE = 0xC002
    }
}
