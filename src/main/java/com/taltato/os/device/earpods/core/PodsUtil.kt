/*
 * Decides whether a Bluetooth device counts as pods by looking for either of two service UUIDs
 * among the ones it reports. It also caches a system-settings switch for pod support in
 * cacheAirpodsSwitch. isSupportAirpods only returns that cached flag, so it stays false until
 * readAirpodsSwitch has run.
 */
package com.taltato.os.device.earpods.core

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.ParcelUuid
import android.provider.Settings
import androidx.annotation.Keep
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.logD
import com.taltato.broadcase.BluetoothBroadcast
import com.taltato.earbase.os.OsPermissionCheck

@SuppressLint("MissingPermission")
@Keep
object PodsUtil {
    const val NT_AIRPODS_SWITCH = "nt_airpods_switch"
    const val CHANGE_BY_USER = "1"

    var cacheAirpodsSwitch = false
    fun String.isAirpods(): Boolean {
        return checkPodsUUID(BluetoothBroadcast.getInstance().getBluetoothDevice(this))
    }

    fun checkPodsUUID(bluetoothDevice: BluetoothDevice?): Boolean {
        val iphoneUuid1 = ParcelUuid.fromString("74ec2172-0bad-4d01-8f77-997b2be0722a")
        val authorizationUuid = ParcelUuid.fromString("2a72e02b-7b99-778f-014d-ad0b7221ec74")
        // Without the permission that OsPermissionCheck checks, no device is treated as pods.
        if (!OsPermissionCheck.checkPermission(AppGlobals.get())) {
            return false
        }
        bluetoothDevice?.uuids?.forEachIndexed { _, parcelUuid ->
            if (parcelUuid == iphoneUuid1 || parcelUuid == authorizationUuid) {
                return true
            }
        }
        return false
    }

    fun readAirpodsSwitch() {
        val context = AppGlobals.get()
        // Only a stored value of 1 enables support. A missing setting reads as 0, and a null
        // context gives false.
        cacheAirpodsSwitch = context?.let { ctx ->
            Settings.System.getInt(ctx.contentResolver, NT_AIRPODS_SWITCH, 0) == 1
        } ?: false
        logD("readAirpodsSwitch $cacheAirpodsSwitch")
    }

    fun isSupportAirpods(): Boolean = cacheAirpodsSwitch
}
