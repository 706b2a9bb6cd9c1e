/*
 * Handles the runtime location permission, which is fine location or background location depending
 * on `always`. getPermissions chooses the permission to request and stores it in `permission`.
 * getPermissionState reads that field for its no-more-ask check, so getPermissions has to run
 * first or the check receives null. onDenied decides whether a denial is final and reports either
 * DOT_ASK_AGAIN or DENIED.
 */
package com.taltato.nt_permission.impl

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.taltato.nt_permission.PermissionPlugin
import unnamed.NtPigeonPermissionState

class LocationPermission(private val context: Context, private val always: Boolean) :
    PermissionPlugin() {


    private var permission: String? = null

    override suspend fun hasPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        // With `always` on Android 10 (Q) and later, background location must also be granted.
        // Below Q, fine location alone passes.
        if (always && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        }
        return true
    }

    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        // A recorded no-more-ask flag takes priority over the enable value.
        return if (isNoMoreAsk(context, permission)) {
            NtPigeonPermissionState.DOT_ASK_AGAIN
        } else {
            when (enable) {
                true -> {
                    NtPigeonPermissionState.GRANTED
                }

                else -> {
                    NtPigeonPermissionState.HAS_ALLOW
                }
            }
        }
    }

    override fun onDenied(permissions: ArrayList<String>, activity: Activity) {
        // runCatching also swallows any exception thrown by the callback.
        runCatching {
            // After a denial, a false rationale flag means the system will not show the dialog
            // again. Only the first permission in the list is checked.
            if (permissions.isNotEmpty() && !ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    permissions.first()
                )
            ) {
                updatePermissionStateNoMoreAsk(activity, permissions.first())
                callback?.invoke(Result.success(NtPigeonPermissionState.DOT_ASK_AGAIN))
            } else {
                callback?.invoke(
                    Result.success(
                        NtPigeonPermissionState.DENIED
                    )
                )
            }
        }
    }

    override fun getPermissions(): Array<String> {
        if (always) {
            // On Q and later with `always`, only background location is requested. Older versions
            // fall through to fine location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permission = Manifest.permission.ACCESS_BACKGROUND_LOCATION
                return arrayOf(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            }
        }
        permission = Manifest.permission.ACCESS_FINE_LOCATION
        return arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

}
