/*
 * Provides a many-permission check through ContextCompat, and a bond check that answers false
 * instead of failing.
 */
package com.taltato.link.utils.ext

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** True when every one of [permissions] is granted. */
fun Context.checkSelfPermission(vararg permissions: String): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/** True when the phone is bonded with this device (false without the permission to ask). */
@SuppressLint("MissingPermission")
fun BluetoothDevice.isBonded(context: Context?): Boolean {
    if (context == null) return false
    // Reading bondState may throw SecurityException when the Bluetooth connect permission is
    // missing. That case, like a null context, answers false.
    return try {
        bondState == BluetoothDevice.BOND_BONDED
    } catch (e: SecurityException) {
        false
    }
}
