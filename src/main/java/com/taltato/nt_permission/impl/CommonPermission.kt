/*
 * Wraps one runtime permission string, checked through BleUtil.isPermission. After a denial,
 * onDenied picks DENIED or DOT_ASK_AGAIN from the rationale flag and records the second case with
 * updatePermissionStateNoMoreAsk. getPermissionState then reports DOT_ASK_AGAIN whenever
 * isNoMoreAsk reports the permission as blocked.
 */
package com.taltato.nt_permission.impl

import android.app.Activity
import android.content.Context

import androidx.core.app.ActivityCompat

import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.nt_permission.PermissionPlugin

import unnamed.NtPigeonPermissionState

class CommonPermission(private val context: Context, private var permission: String) : PermissionPlugin() {

    override suspend fun hasPermission(): Boolean {
        return BleUtil.isPermission(context, permission)
    }

    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        val isNoMoreAsk = isNoMoreAsk(context, permission)
        return if (isNoMoreAsk) {
            NtPigeonPermissionState.DOT_ASK_AGAIN
        } else {
            // When the permission is not blocked, false maps to HAS_ALLOW rather than DENIED.
            if (enable) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.HAS_ALLOW
        }
    }

    override fun getPermissions(): Array<String> {
        return arrayOf(permission)
    }

    override fun onDenied(permissions: ArrayList<String>, activity: Activity) {
        // runCatching swallows any failure, such as first() throwing on an empty list, and then no
        // callback is answered.
        kotlin.runCatching {
            val shouldShowRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(
                    /* activity = */ activity,
                    /* permission = */ permissions.first()
                )
            // A false rationale right after a denial is taken as "don't ask again". The rationale
            // is read for permissions.first(), but the block is recorded for the stored
            // permission.
            if (shouldShowRationale) {
                callback?.invoke(Result.success(NtPigeonPermissionState.DENIED))
            } else {
                updatePermissionStateNoMoreAsk(activity, permission)
                callback?.invoke(Result.success(NtPigeonPermissionState.DOT_ASK_AGAIN))
            }
        }
    }

}
