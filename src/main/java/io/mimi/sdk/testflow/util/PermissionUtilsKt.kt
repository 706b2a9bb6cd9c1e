/*
 * Checks a permission grant for this context: ActivityCompat.checkSelfPermission from API 31 on,
 * and below that checkCallingOrSelfPermission, which also honors an IPC caller's grants.
 */
package io.mimi.sdk.testflow.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat

public fun Context.isPermissionGranted(permission: String): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        ActivityCompat.checkSelfPermission(this, permission) ==
            PackageManager.PERMISSION_GRANTED
    } else {
        checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }
}
