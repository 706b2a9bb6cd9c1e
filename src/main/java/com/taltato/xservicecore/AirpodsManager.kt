/*
 * Tracks a system setting switch and answers whether a Bluetooth device passes the UUID check in
 * BluetoothDeviceExt.isAirpods. Construction reads the setting once and registers an
 * AirpodsSwitchObserver on the main looper, and every change notification re-reads the setting
 * into isSupportAirpods. onDestroy must be called to unregister that observer, or it stays
 * registered with the content resolver.
 */
package com.taltato.xservicecore

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings

open class AirpodsManager(val context: Context) : BaseServiceManager(), AirpodsSwitchObserver.ChangeListener {

    private var switchObserver: AirpodsSwitchObserver? = null

    var isSupportAirpods = false
        private set

    init {
        readAirpodsSwitch()
        switchObserver = AirpodsSwitchObserver(Handler(Looper.getMainLooper()), this)
        val uri = Settings.System.getUriFor(NT_AIRPODS_SWITCH)
        // Watches only this exact URI, because notifyForDescendants is false.
        context.contentResolver.registerContentObserver(uri, false, switchObserver!!)
    }

    fun onDestroy() {
        switchObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
    }

    fun readAirpodsSwitch() {
        // Only the value 1 turns the switch on; any other value, including an absent setting
        // (default 0), counts as off.
        isSupportAirpods =
            Settings.System.getInt(context.contentResolver, NT_AIRPODS_SWITCH, 0) == 1
        XLog.i("AirpodsManager readAirpodsSwitch $isSupportAirpods")
    }

    override fun onChange(selfChange: Boolean) {
        readAirpodsSwitch()
    }

    fun isAirPods(targetDevice: BluetoothDevice?): Boolean {
        return isAirPods(targetDevice, false)
    }

    fun isAirPods(targetDevice: BluetoothDevice?, checkSwitch: Boolean): Boolean {
        XLog.d("isAirPods name:${targetDevice?.name} address:${targetDevice?.address}, uuid:${targetDevice?.uuids}")
        // Only this overload with checkSwitch true consults the setting; the one-argument overload
        // ignores the switch entirely.
        if (checkSwitch) {
            return isSupportAirpods && BluetoothDeviceExt.isAirpods(targetDevice)
        } else {
            return BluetoothDeviceExt.isAirpods(targetDevice)
        }
    }

    companion object {
        private const val NT_AIRPODS_SWITCH = "nt_airpods_switch"
    }
}
