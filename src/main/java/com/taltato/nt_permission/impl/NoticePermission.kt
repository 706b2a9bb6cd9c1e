/*
 * Checks and requests the app's notification permission, choosing a path by API level. On API 33
 * and above it checks the POST_NOTIFICATIONS runtime grant and hands requests to the base class.
 * Below 33 it reads the app-level notification switch and opens the system notification settings
 * screen instead of prompting. The callback and requestCode stored by requestPermission are what
 * onActivityResult later reports through.
 */
package com.taltato.nt_permission.impl

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.nt_permission.PermissionPlugin
import unnamed.NtPigeonPermission
import unnamed.NtPigeonPermissionState

class NoticePermission(private val context: Context, private val permission: NtPigeonPermission) :
    PermissionPlugin() {
    override suspend fun hasPermission(): Boolean {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices fall back
        // to whether notifications are enabled for the app.
        return if (Build.VERSION.SDK_INT >= 33) {
            BleUtil.isPermission(context, Manifest.permission.POST_NOTIFICATIONS)
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        // Never yields DENIED or DOT_ASK_AGAIN here; false maps to HAS_ALLOW.
        return if (enable) {
            NtPigeonPermissionState.GRANTED
        } else {
            NtPigeonPermissionState.HAS_ALLOW
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // On API levels below 33 nothing is reported here. resultCode and data are ignored;
            // the outcome is the enabled state read after returning. Any exception is swallowed,
            // which leaves the callback uninvoked.
            if (Build.VERSION.SDK_INT >= 33) {
                val enable = NotificationManagerCompat.from(context).areNotificationsEnabled()
                callback?.invoke(
                    if (enable) Result.success(NtPigeonPermissionState.GRANTED) else Result.success(
                        NtPigeonPermissionState.DENIED
                    )
                )
            }
        } catch (ignored: Exception) {

        }
    }


    override fun requestPermission(
        activity: Activity,
        callback: (Result<NtPigeonPermissionState>) -> Unit,
        requestCode: Int
    ) {
        if (Build.VERSION.SDK_INT >= 33) {
            super.requestPermission(activity, callback, requestCode)
        } else {
            // Before Android 13 there is no runtime permission, so open the notification settings
            this.callback = callback
            // The settings screen is launched with startActivity, not for result.
            this.requestCode = requestCode
            activity.startActivity(getNotificationIntent(activity))
        }
    }

    override fun openSettings(
        permission: NtPigeonPermission,
        activity: Activity,
        requestCode: Int
    ) {
        // The result is tagged with permission.raw rather than with the requestCode argument.
        activity.startActivityForResult(
            getNotificationIntent(activity),
            permission.raw
        )
    }

    override fun getPermissions(): Array<String> {
        // Returned on every API level, including those below 33.
        return arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun getNotificationIntent(context: Context): Intent {
        val packageName = context.packageName
        // The primary intent opens this package's notification settings, and NEW_TASK lets it
        // start from a non-activity context. If building that intent throws, the fallback opens
        // the app details screen through a package: URI.
        return try {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                }.apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            Intent()
                .apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                }.apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    data = Uri.fromParts("package", packageName, null)
                }
        }
    }
}
