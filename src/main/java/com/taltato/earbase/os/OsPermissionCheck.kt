/*
 * Checks whether the runtime permissions needed for Bluetooth discovery are granted, choosing the
 * permission set by Android version.
 */
package com.taltato.earbase.os

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

/**
 * True only if every listed permission is granted; an empty list also gives true.
 */
fun Context.checkSelfPermission(vararg permissions: String): Boolean {
    return permissions.all {
        ContextCompat.checkSelfPermission(
            this,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }
}

object OsPermissionCheck {
    /**
     * Android 12 (S) and later needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT, while older versions
     * need both location permissions; a null context gives false.
     */
    fun checkPermission(context: Context?): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context?.checkSelfPermission(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == true
        } else {
            context?.checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == true
        }
    }
}
