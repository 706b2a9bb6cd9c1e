/*
 * Reports and requests READ_CALENDAR access, answering through callbacks with GRANTED or DENIED.
 * checkPermission answers at once from hasPermission. requestPermission stores the callback and
 * request code on the plugin before asking the system, and onActivityResult later re-checks the
 * grant and answers that stored callback. requestPermission must therefore run first, or
 * onActivityResult has no callback to answer.
 */
package com.taltato.nt_permission.impl

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.nt_permission.PermissionPlugin

import kotlinx.coroutines.launch

import unnamed.NtPermissionModel
import unnamed.NtPigeonPermission
import unnamed.NtPigeonPermissionState

class CalendarPermission(private val context: Context, private val permission: NtPigeonPermission) : PermissionPlugin() {

    override suspend fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED
    }

    override suspend fun checkPermission(callback: (Result<NtPermissionModel>) -> Unit) {
        val isGranted = hasPermission()
        callback(
            Result.success(
                NtPermissionModel(
                    isGranted,
                    if (isGranted) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.DENIED
                )
            )
        )
    }

    /**
     * Maps the flag straight to a state, so this plugin never reports DOT_ASK_AGAIN or HAS_ALLOW.
     */
    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        return if (enable) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.DENIED
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // hasPermission is suspend, so the re-check runs in a coroutine on the Bluetooth manager's
        // main scope and the answer arrives after this method returns.
        XBluetoothManager.get().mainScope.launch {
            val isGranted = hasPermission()
            callback?.invoke(
                Result.success(
                    if (isGranted) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.DENIED
                )
            )
        }
    }

    override fun requestPermission(activity: Activity, callback: (Result<NtPigeonPermissionState>) -> Unit, requestCode: Int) {
        this.callback = callback
        this.requestCode = requestCode
        // The system request uses permission.raw as its request code, while the requestCode
        // argument is only stored on the plugin.
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CALENDAR), permission.raw)
    }
}
