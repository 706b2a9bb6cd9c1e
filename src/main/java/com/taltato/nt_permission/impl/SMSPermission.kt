/*
 * Checks and requests SMS permissions. hasPermission checks only RECEIVE_SMS and SEND_SMS, while
 * getPermissions also asks for RECEIVE_MMS and RECEIVE_WAP_PUSH. After a denial without rationale,
 * onDenied stores no-more-ask flags. getPermissionState then reads the RECEIVE_SMS flag ahead of
 * the grant boolean.
 */
package com.taltato.nt_permission.impl

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.nt_permission.PermissionPlugin
import unnamed.NtPigeonPermissionState

class SMSPermission(private val context: Context) : PermissionPlugin() {
    override suspend fun hasPermission(): Boolean {
        return BleUtil.isPermissionArray(
            context,
            arrayOf(
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.SEND_SMS,
            )
        )
    }

    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        // Only RECEIVE_SMS's flag is read, and it wins over enable.
        return if (isNoMoreAsk(
                context,
                Manifest.permission.RECEIVE_SMS
            )
        ) NtPigeonPermissionState.DOT_ASK_AGAIN
        else if (enable) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.HAS_ALLOW
    }

    override fun getPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_MMS,
            Manifest.permission.RECEIVE_WAP_PUSH
        )
    }

    override fun onDenied(permissions: ArrayList<String>, activity: Activity) {
        // Only the first denied entry decides the branch. Exceptions are dropped by runCatching,
        // which can leave the callback uninvoked.
        runCatching {
            // No rationale to show means the user chose "don't ask again"
            if (permissions.isNotEmpty() && !ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    permissions.first()
                )
            ) {
                // All four permissions are flagged, though getPermissionState reads only
                // RECEIVE_SMS.
                updatePermissionStateNoMoreAsk(activity, Manifest.permission.RECEIVE_SMS)
                updatePermissionStateNoMoreAsk(activity, Manifest.permission.SEND_SMS)
                updatePermissionStateNoMoreAsk(activity, Manifest.permission.RECEIVE_MMS)
                updatePermissionStateNoMoreAsk(activity, Manifest.permission.RECEIVE_WAP_PUSH)
                callback?.invoke(Result.success(NtPigeonPermissionState.DOT_ASK_AGAIN))
            } else {
                callback?.invoke(Result.success(NtPigeonPermissionState.DENIED))
            }
        }
    }
}
