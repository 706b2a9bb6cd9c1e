/*
 * Tracks whether the app is exempt from battery optimizations and asks the user for that
 * exemption. requestPermission stores the callback and request code, then opens the system dialog
 * for this package. onActivityResult later rereads hasPermission on the main scope and reports
 * GRANTED or DENIED. checkPermission reads the exemption once and answers through its own
 * callback, without using the stored state.
 */
package com.taltato.nt_permission.impl

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.nt_permission.PermissionPlugin

import kotlinx.coroutines.launch

import unnamed.NtPermissionModel
import unnamed.NtPigeonPermission
import unnamed.NtPigeonPermissionState

/**
 * Battery permission: hasPermission and checkPermission both look
 * at battery-optimization exemption.
 */
class BatteryPermission(
    private val context: Context,
    private val permission: NtPigeonPermission
) : PermissionPlugin() {
    override suspend fun hasPermission(): Boolean {
        // From P the battery-optimization exemption is checked; older versions report true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // True here means the app is exempt from battery optimizations.
            pm.isIgnoringBatteryOptimizations(context.packageName)
        } else {
            true
        }
    }

    override suspend fun checkPermission(callback: (Result<NtPermissionModel>) -> Unit) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val isIgnoringBatteryOptimizations: Boolean =
            powerManager.isIgnoringBatteryOptimizations(context.packageName)
        // The Result is always a success: an exempt app yields a model of (true, GO_SETTING), a
        // non-exempt one (false, HAS_ALLOW).
        callback(
            Result.success(
                NtPermissionModel(
                    isIgnoringBatteryOptimizations,
                    if (isIgnoringBatteryOptimizations) NtPigeonPermissionState.GO_SETTING else NtPigeonPermissionState.HAS_ALLOW
                )
            )
        )
    }

    /**
     * A false flag maps to HAS_ALLOW rather than DENIED, the same mapping BluetoothPermission
     * uses.
     */
    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        return if (enable) {
            NtPigeonPermissionState.GRANTED
        } else {
            NtPigeonPermissionState.HAS_ALLOW
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Neither code is checked; the outcome comes solely from rereading the exemption, so
        // dismissing the dialog on an app that is already exempt still yields GRANTED.
        XBluetoothManager.get().mainScope.launch {
            val hasPermission = hasPermission()
            callback?.invoke(
                if (hasPermission) {
                    Result.success(NtPigeonPermissionState.GRANTED)
                } else {
                    Result.success(NtPigeonPermissionState.DENIED)
                }
            )
        }
    }

    override fun requestPermission(
        activity: Activity,
        callback: (Result<NtPigeonPermissionState>) -> Unit,
        requestCode: Int
    ) {
        this.callback = callback
        this.requestCode = requestCode
        val intent = Intent()
        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        val packageName: String = activity.packageName
        // The dialog needs the package URI to know which app to exempt; the request code handed to
        // the system is permission.raw, not the requestCode argument stored above.
        intent.data = Uri.parse("package:$packageName")
        activity.startActivityForResult(intent, permission.raw)
    }
}
