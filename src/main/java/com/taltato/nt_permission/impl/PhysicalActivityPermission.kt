/*
 * Handles ACTIVITY_RECOGNITION, which is a runtime permission only from API 29. Below 29 it needs
 * no prompt: hasPermission reports true, the permission list is empty, and requestPermission
 * reports GRANTED at once. On 29 and above, checking and requesting go through the base class.
 */
package com.taltato.nt_permission.impl

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.nt_permission.PermissionPlugin
import unnamed.NtPigeonPermissionState

class PhysicalActivityPermission(private val context: Context) : PermissionPlugin() {
    override suspend fun hasPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= 29) {
            BleUtil.isPermission(context, Manifest.permission.ACTIVITY_RECOGNITION)
        } else {
            true
        }
    }

    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        return if (enable) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.HAS_ALLOW
    }

    override fun requestPermission(
        activity: Activity,
        callback: (Result<NtPigeonPermissionState>) -> Unit,
        requestCode: Int
    ) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.requestPermission(activity, callback, requestCode)
        } else{
            // The callback is invoked directly and not stored in this.callback.
            callback.invoke(Result.success(NtPigeonPermissionState.GRANTED))
        }
    }

    override fun getPermissions(): Array<String> {
        return if (Build.VERSION.SDK_INT >= 29) {
            arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)
        } else {
            arrayOf()
        }
    }

}
