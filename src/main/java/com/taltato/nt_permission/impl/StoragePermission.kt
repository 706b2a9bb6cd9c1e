/*
 * Handles external storage read and write. From API 29 on, the permission counts as granted:
 * hasPermission is true and requestPermission goes straight to onGranted. Below 29 it checks both
 * permissions and asks the system for them. requestPermission stores callback and requestCode
 * before branching, so onGranted and later result handling can use them.
 */
package com.taltato.nt_permission.impl

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.core.app.ActivityCompat
import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.nt_permission.PermissionPlugin
import unnamed.NtPigeonPermissionState

class StoragePermission(
    private val context: Context
) : PermissionPlugin() {

    // From Android 10 on the storage permission is treated as granted
    override suspend fun hasPermission(): Boolean = if (Build.VERSION.SDK_INT >= 29) {
        true
    } else {
        // Both permissions go to BleUtil.isPermission as varargs.
        BleUtil.isPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        return if (enable) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.HAS_ALLOW
    }

    override fun getPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    override fun requestPermission(
        activity: Activity,
        callback: (Result<NtPigeonPermissionState>) -> Unit,
        requestCode: Int
    ) {
        this.callback = callback
        this.requestCode = requestCode
        // If nothing is missing, onGranted runs without a prompt. For example, on API 28 with READ
        // missing, the full two-entry array is requested, not just the missing entry.
        val needPermissionList = getNeedPermissionList(getPermissions().iterator(), activity)
        if (needPermissionList.isEmpty()) {
            onGranted()
        } else if (Build.VERSION.SDK_INT >= 29) {
            // API 29 and above skip the system dialog even when entries are listed as missing.
            onGranted()
        } else {
            ActivityCompat.requestPermissions(activity, getPermissions(), requestCode)
        }
    }
}
