/*
 * Handles FOREGROUND_SERVICE_MICROPHONE, which is only checked and requested from Android 14 (API
 * 34). Below that version, hasPermission, requestPermission and onActivityResult all report it as
 * granted without asking the user. From Android 14, requestPermission hands off to the base
 * request path. onActivityResult then re-checks the permission and answers the stored callback
 * with GRANTED or DENIED.
 */
package com.taltato.nt_permission.impl

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.nt_permission.PermissionPlugin

import unnamed.NtPigeonPermissionState

class ForegroundMicPhonePermission(private val context: Context) : PermissionPlugin() {

    override suspend fun hasPermission(): Boolean {
        // Below Android 14 this permission does not exist and counts as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BleUtil.isPermission(context, Manifest.permission.FOREGROUND_SERVICE_MICROPHONE)
        } else {
            true
        }
    }

    /**
     * A false flag gives HAS_ALLOW here, while onActivityResult answers DENIED for the same
     * outcome.
     */
    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        return if (enable) {
            NtPigeonPermissionState.GRANTED
        } else {
            NtPigeonPermissionState.HAS_ALLOW
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is derived from the microphone foreground-service permission that was requested.
        val isEnabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ||
            BleUtil.isPermission(context, Manifest.permission.FOREGROUND_SERVICE_MICROPHONE)
        // The answer is given synchronously, with no coroutine, because the check is a plain call.
        // If no callback was stored, nothing is answered.
        callback?.invoke(
            Result.success(
                if (isEnabled) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.DENIED
            )
        )
    }

    override fun requestPermission(
        activity: Activity,
        callback: (Result<NtPigeonPermissionState>) -> Unit,
        requestCode: Int
    ) {
        // Below Android 14 nothing is requested and GRANTED is answered, matching
        // hasPermission treating the permission as granted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Passes the caller's callback and request code unchanged to the base request path.
            super.requestPermission(activity, callback, requestCode)
        } else {
            callback(Result.success(NtPigeonPermissionState.GRANTED))
        }
    }

    /**
     * Returns the permission on every version; only the version check in requestPermission skips
     * the base request below Android 14.
     */
    override fun getPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.FOREGROUND_SERVICE_MICROPHONE
        )
    }

}
