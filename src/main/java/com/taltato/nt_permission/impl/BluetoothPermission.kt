/*
 * Checks Bluetooth permissions according to the Android version and lists which runtime
 * permissions to request. From Android 12 both the check and the requested list are BLUETOOTH_SCAN
 * and BLUETOOTH_CONNECT. Older versions hand the check to BleUtil and request nothing.
 */
package com.taltato.nt_permission.impl

import android.Manifest
import android.content.Context
import android.os.Build

import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.nt_permission.PermissionPlugin

import unnamed.NtPigeonPermissionState

class BluetoothPermission(private val context: Context) : PermissionPlugin(
) {
    override suspend fun hasPermission(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            BleUtil.checkBluetoothPermissions()
        } else {
            BleUtil.isPermission(
                context,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        }
    }

    /**
     * A missing grant maps to HAS_ALLOW rather than DENIED.
     */
    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        return if (enable) {
            NtPigeonPermissionState.GRANTED
        } else {
            NtPigeonPermissionState.HAS_ALLOW
        }
    }

    override fun getPermissions(): Array<String> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        }
        // Below Android 12 these two permissions do not exist, so the list is empty.
        return emptyArray()
    }
}
