/*
 * Checks, maps and reports the single RECORD_AUDIO permission. The result handler re-reads the
 * grant rather than trusting the request outcome.
 */
package com.taltato.nt_permission.impl

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.nt_permission.PermissionPlugin
import unnamed.NtPigeonPermissionState

class RecorderPermission(private val context: Context) : PermissionPlugin() {
    override suspend fun hasPermission(): Boolean {
        return BleUtil.isPermission(context, Manifest.permission.RECORD_AUDIO)
    }

    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        // false maps to HAS_ALLOW; this class never returns DOT_ASK_AGAIN.
        return if (enable) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.HAS_ALLOW
    }

    /**
     * Reports the RECORD_AUDIO grant as the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode and data are ignored, and a missing grant reports DENIED. If no callback has
        // been stored, nothing is reported.
        val enable = BleUtil.isPermission(context, Manifest.permission.RECORD_AUDIO)
        callback?.invoke(
            if (enable) Result.success(NtPigeonPermissionState.GRANTED) else Result.success(
                NtPigeonPermissionState.DENIED
            )
        )
    }

    override fun getPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.RECORD_AUDIO,
        )
    }
}
