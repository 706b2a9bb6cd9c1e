/*
 * A watch kind whose links log frames with descriptions from CommandDescribe's watch tables.
 * clearNotifyChannelCache drops a watch's cached SPP channels on unbind. turnOffSpp hands each
 * close to a three-argument turnOffSpp run on ioScope.
 */
package com.taltato.nt_ble.plugin

import com.taltato.generate.NtDeviceType
import com.taltato.generate.NtSendKey
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.connect.tranform.XDefaultParser
import com.taltato.nt_ble.CommandDescribe
import com.taltato.nt_ble.ext.toLocal
import kotlinx.coroutines.launch

/** The maker's own watches: SPP channels read with the watch command table, torn down channel by channel. */
class NothingWatchPluginImpl : DevicePluginImpl(WatchCommandParser()) {

    val watchCommandParser get() = parser

    /** Forgets the notification channels of a watch that is being unbound. */
    fun clearNotifyChannelCache(realMac: String) {
        val device = XBluetoothManager.get().getDevice(realMac.toLocal())
        // The normal, log and dial identities are removed one by one, a null identity as the empty
        // string; the OTA channel is removed separately below.
        listOf(sppService.normalIdentity, sppService.logIdentity, sppService.dialIdentity).forEach {
            device.removeSppDevice(it ?: "", 11)
        }
        device.removeSppOTADevice(sppService.otaIdentity ?: "", 11)
    }

    override fun turnOffSpp(realMac: String, type: NtDeviceType, sendKey: NtSendKey, callback: (Result<Boolean>) -> Unit) {
        // Returns at once. The three-argument turnOffSpp called in the coroutine owns the
        // callback, so answer's main-thread delivery does not apply.
        XBluetoothManager.get().ioScope.launch {
            turnOffSpp(sendKey, realMac.toLocal(), callback)
        }
    }

    class WatchCommandParser : XDefaultParser() {
        /**
         * An unknown command or an empty description gives ""; otherwise the text follows
         * ",desc=", so "x" gives ",desc=x".
         */
        override fun getCommandDescribe(command: String): String =
            CommandDescribe.watchDescribeMap[command]?.takeIf { it.isNotEmpty() }?.let { ",desc=$it" } ?: ""

        override fun getOTACommandDescribe(command: String): String =
            CommandDescribe.watchOtaDescribeMap[command]?.takeIf { it.isNotEmpty() }?.let { ",desc=$it" } ?: ""
    }
}
