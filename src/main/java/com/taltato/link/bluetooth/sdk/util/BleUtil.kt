/*
 * Checks runtime permissions through ContextCompat. isPermission does the work, and the array form
 * and checkBluetoothPermissions both forward to it. bluetoothPermissions picks the permission set
 * by SDK level, so callers need not know which Android version they run on.
 */
package com.taltato.link.bluetooth.sdk.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.taltato.link.bluetooth.sdk.XBluetoothManager

/**
 * Runtime permission checks of the Bluetooth SDK.
 */
object BleUtil {

    /**
     * True when every one of [permissions] is granted. With no permission named, the Bluetooth
     * permissions of this Android version are checked.
     */
    @JvmStatic
    fun isPermission(context: Context, vararg permissions: String): Boolean {
        // An empty vararg would make all() answer true with nothing checked, so the SDK-level
        // default list is put in its place.
        val list = if (permissions.isEmpty()) bluetoothPermissions() else permissions
        return list.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    @JvmStatic
    fun isPermissionArray(context: Context, permissions: Array<String>): Boolean =
        isPermission(context, *permissions)

    /** The scan and connect permissions (Android 12+), or the location permission before. */
    @JvmStatic
    fun checkBluetoothPermissions(): Boolean {
        // Without a context from the SDK manager, the check answers false instead of throwing.
        val context = XBluetoothManager.get().context ?: return false
        return isPermission(context, *bluetoothPermissions())
    }

    private fun bluetoothPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
}
