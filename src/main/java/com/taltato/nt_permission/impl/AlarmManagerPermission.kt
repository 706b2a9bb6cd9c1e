/*
 * Checks and requests permission to schedule exact alarms, reporting the outcome to a stored
 * callback. requestPermission saves the callback and request code, then opens the system
 * exact-alarm settings screen. When that screen returns, onActivityResult rereads the permission
 * on the main scope and reports GRANTED or DENIED.
 */
package com.taltato.nt_permission.impl

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build

import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.nt_permission.PermissionPlugin

import kotlinx.coroutines.launch

import unnamed.NtPigeonPermission
import unnamed.NtPigeonPermissionState

class AlarmManagerPermission(private val context: Context) : PermissionPlugin() {
    /**
     * The cast is nullable, so if the service is unavailable, hasPermission on Android 12 and
     * later reports false.
     */
    private var alarmManager: AlarmManager? = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?

    override suspend fun hasPermission(): Boolean {
        // Below Android 12 exact alarms need no grant, so the check passes without asking the
        // system.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager?.canScheduleExactAlarms() == true
        } else {
            true
        }
    }

    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        return if (enable) {
            NtPigeonPermissionState.GRANTED
        } else {
            NtPigeonPermissionState.GO_SETTING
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
        intent.action = "android.settings.REQUEST_SCHEDULE_EXACT_ALARM"
        activity.startActivityForResult(
            intent,
            requestCode
        )
    }

    override fun openSettings(
        permission: NtPigeonPermission,
        activity: Activity,
        requestCode: Int
    ) {
        // Opens the same screen as requestPermission but stores no callback, so a later
        // onActivityResult reports to whichever callback was saved last, or to none.
        activity.startActivityForResult(
            Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"),
            requestCode
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Neither code is consulted; the state comes only from rereading hasPermission, and the
        // Result is always a success, with DENIED standing for a refusal.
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


}
