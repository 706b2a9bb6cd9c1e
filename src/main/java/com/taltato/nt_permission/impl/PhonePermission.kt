/*
 * Checks and requests READ_PHONE_STATE and CALL_PHONE as one group. getPermissionState first
 * consults a stored no-more-ask flag for CALL_PHONE, which onDenied sets when the system will no
 * longer show a rationale. That flag takes priority over the plain grant boolean, so it must be
 * recorded before the state is read again.
 */
package com.taltato.nt_permission.impl

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.nt_permission.PermissionPlugin
import unnamed.NtPigeonPermissionState

class PhonePermission(private val context: Context) : PermissionPlugin() {
    override suspend fun hasPermission(): Boolean {
        return BleUtil.isPermissionArray(
            context,
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE
            )
        )
    }

    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        // Order matters: once isNoMoreAsk is true, DOT_ASK_AGAIN is returned even when enable is
        // true.
        return if (isNoMoreAsk(
                context,
                Manifest.permission.CALL_PHONE
            )
        ) {
            NtPigeonPermissionState.DOT_ASK_AGAIN
        } else {
            if (enable) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.HAS_ALLOW
        }
    }

    override fun getPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
        )
    }

    override fun onDenied(permissions: ArrayList<String>, activity: Activity) {
        // Only the first denied entry is tested, and the flag is always stored under CALL_PHONE.
        // For example, denied [READ_PHONE_STATE] with no rationale gives a CALL_PHONE flag plus
        // DOT_ASK_AGAIN. runCatching drops exceptions, so the callback may not fire.
        runCatching {
            // No rationale to show means the user chose "don't ask again"
            if (permissions.isNotEmpty() && !ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    permissions.first()
                )
            ) {
                updatePermissionStateNoMoreAsk(
                    activity,
                    Manifest.permission.CALL_PHONE
                )
                callback?.invoke(Result.success(NtPigeonPermissionState.DOT_ASK_AGAIN))
            } else {
                callback?.invoke(Result.success(NtPigeonPermissionState.DENIED))
            }
        }
    }
}
