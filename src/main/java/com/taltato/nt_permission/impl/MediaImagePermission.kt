/*
 * Checks and classifies photo-library access per Android version, and the list of permissions it
 * asks for follows the same version split. After a denial, onDenied uses the rationale flag of the
 * first permission to tell a permanent refusal from a plain one. For a permanent refusal it marks
 * every permission as never-ask-again, which getPermissionState later reports.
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

/**
 * Access to the photo library: READ_MEDIA_IMAGES from Android 13 (a partial "selected photos"
 * grant from Android 14 also counts), storage before that.
 */
class MediaImagePermission(private val context: Context) : PermissionPlugin() {

    override suspend fun hasPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return BleUtil.isPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (BleUtil.isPermission(context, Manifest.permission.READ_MEDIA_IMAGES)) return true
        // Before Android 14 only the full grant counts, since the partial-grant permission does
        // not exist there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            BleUtil.isPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    }

    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        if (enable) return NtPigeonPermissionState.GRANTED
        // A single permission flagged by isNoMoreAsk is enough to report DOT_ASK_AGAIN.
        getPermissions().forEach {
            if (isNoMoreAsk(context, it)) return NtPigeonPermissionState.DOT_ASK_AGAIN
        }
        return NtPigeonPermissionState.HAS_ALLOW
    }

    override fun getPermissions(): Array<String> {
        return when {
            // On Android 14 and later both are requested together, so the user can choose either
            // full or selected-photos access.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /** A denial without a rationale means the system will not ask again. */
    override fun onDenied(permissions: ArrayList<String>, activity: Activity) {
        // Exceptions while answering are swallowed, and an empty list counts as a plain denial.
        runCatching {
            if (permissions.isNotEmpty() &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions.first())
            ) {
                getPermissions().forEach { updatePermissionStateNoMoreAsk(activity, it) }
                callback?.invoke(Result.success(NtPigeonPermissionState.DOT_ASK_AGAIN))
            } else {
                callback?.invoke(Result.success(NtPigeonPermissionState.DENIED))
            }
        }
    }
}
