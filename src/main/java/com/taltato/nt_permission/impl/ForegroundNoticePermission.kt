/*
 * Manages notification-listener access for the app's notification service. There are two grant
 * paths. On devices that pass the brand check and whose settings app declares support in its
 * meta-data, a content-provider call toggles access directly. Everywhere else the user is sent to
 * the notification-listener settings screen, and onActivityResult later re-reads the enabled
 * listener list. Every request runs on the shared IO scope, and results go back to callers on the
 * main thread.
 */
package com.taltato.nt_permission.impl

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.log.debug
import com.taltato.log.error
import com.taltato.log.info
import com.taltato.nt_permission.PermissionPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NtPigeonPermission
import unnamed.NtPigeonPermissionState

class ForegroundNoticePermission(
    private val context: Context,
    private val permission: NtPigeonPermission
) : PermissionPlugin() {
    companion object {
        /**
         * All instances share one scope. The SupervisorJob keeps a failing launch from cancelling
         * the other pending permission jobs.
         */
        private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        private val NOTIFICATION_ACCESS_URI = Uri.parse("content://com.taltato.settings.applications.specialaccess.permission_access")
        private const val PARAM_METHOD = "notificationAccessAllow"
        private const val PARAM_COMPONENT = "notificationAccessComponent"
        private const val NT_SETTINGS_PACKAGE = "com.android.settings"
        private const val META_DATA_SUPPORT_NOTIFICATION_ACCESS_VERSION = "com.taltato.settings.PERMISSION_ACCESS"
        const val ACTION_NOTIFICATION_LISTENER_SETTINGS =
            "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"

        // Wait before reporting the result of a one-key toggle
        private const val DELAY_QUERY = 500L

        /**
         * Returns true only when both checks pass: the brand matches, and the settings package's
         * meta-data holds a positive int under the support key. For example, a value of 1 gives
         * true, while 0 or a missing key gives false.
         */
        fun isSupportOneKeyNotificationAccess(context: Context): Boolean {
            if (!isNothingOS())return false
            return runCatching {
                val settingsAppInfo = context.packageManager.getApplicationInfo(
                    NT_SETTINGS_PACKAGE,
                    PackageManager.GET_META_DATA
                )
                // If the package is missing or has no meta-data bundle, this throws inside
                // runCatching, which falls back to 0 and so to false.
                val supportVersion = settingsAppInfo.metaData.getInt(META_DATA_SUPPORT_NOTIFICATION_ACCESS_VERSION, 0)
                Logger.debug { "[NothingNoticePermission] supportVersion:$supportVersion" }
                supportVersion
            }.getOrDefault(0) > 0
        }

        private fun isNothingOS() : Boolean{
            return Build.BRAND == "Nothing"
        }
    }

    /**
     * Access is granted only when this app's package name appears in the system's enabled
     * notification-listener packages.
     */
    override suspend fun hasPermission(): Boolean {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
    }

    /**
     * A false input maps to GO_SETTING rather than DENIED, so callers are pointed at the settings
     * screen.
     */
    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        return if (enable) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.GO_SETTING
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is read from the enabled listener list, not from resultCode, because the
        // settings screen does not report a grant through it. A throwing callback is swallowed,
        // and like the other paths it runs on the main thread.
        ioScope.launch {
            val hasPermission = hasPermission()
            withContext(Dispatchers.Main) {
                runCatching {
                    callback?.invoke(Result.success(if(hasPermission) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.DENIED))
                }
            }
        }
    }

    override fun requestPermission(
        activity: Activity,
        callback: (Result<NtPigeonPermissionState>) -> Unit,
        requestCode: Int
    ) {
        // These go into base-class fields so that onActivityResult can later reach the same
        // callback once the settings screen returns.
        this.callback = callback
        this.requestCode = requestCode
        ioScope.launch {
            // The support check reads package metadata, which is why it runs on the IO scope
            // before any UI work.
            if (isSupportOneKeyNotificationAccess(activity)){
                val result = toggleNotificationAccess(activity, true)
                // The reported state comes from the provider call's return value captured before
                // the delay; access is not queried again after waiting.
                delay(DELAY_QUERY)
                withContext(Dispatchers.Main) {
                    runCatching {
                        callback.invoke(Result.success(if(result) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.DENIED))
                    }
                }
            }else{
                // Starting an activity needs the main thread, so the intent is built and launched
                // there.
                withContext(Dispatchers.Main) {
                    try {
                        val intent = when {
                            // On API 30 and up, the detail screen for the single service component
                            // opens directly. Older versions only offer the full listener list.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                                val cn = ComponentName(
                                    activity.packageName,
                                    "com.taltato.nt_ble.notify.NothingNotificationService"
                                )
                                Intent(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS).apply {
                                    putExtra(
                                        Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME,
                                        cn.flattenToString()
                                    )
                                    Logger.debug { "componentName:${cn.flattenToString()}" }
                                }
                            }
                            else -> Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                        }
                        // The request code is permission.raw, not the requestCode argument, so
                        // result routing has to match that value.
                        activity.startActivityForResult(intent, this@ForegroundNoticePermission.permission.raw)
                    } catch (e: Exception) {
                        // If building or starting the listener screen throws, the general Settings
                        // screen opens instead with the same request code.
                        activity.startActivityForResult(Intent(Settings.ACTION_SETTINGS), this@ForegroundNoticePermission.permission.raw)
                    }
                }
            }
        }
    }

    /**
     * The call returns as soon as the job is launched. The callback later receives true only if
     * the provider accepted the revoke.
     */
    override suspend fun revokePermissions(callback: (Result<Boolean>) -> Unit) {
        ioScope.launch {
            val result = toggleNotificationAccess(context, false)
            withContext(Dispatchers.Main) {
                runCatching {
                    callback.invoke(Result.success(result))
                }
            }
        }
    }

    /**
     * This uses the same screen choice as requestPermission, but it has no fallback and passes the
     * caller's requestCode.
     */
    override fun openSettings(permission: NtPigeonPermission, activity: Activity, requestCode: Int) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val cn = ComponentName(activity.packageName, "com.taltato.nt_ble.notify.NothingNotificationService")
            Intent(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS).apply {
                putExtra(Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME, cn.flattenToString())
                Logger.debug { "componentName:${cn.flattenToString()}" }
            }
        } else {
            Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS)
        }
        activity.startActivityForResult(intent, requestCode)
    }

    // Asks the system settings provider to grant or revoke notification listener access for the app's service
    fun toggleNotificationAccess(context: Context, enable: Boolean): Boolean = runCatching {
        val cn = ComponentName(context.packageName, "com.taltato.nt_ble.notify.NothingNotificationService")
        // The provider reads the grant flag and the target component from these two extras.
        val extras = Bundle().apply {
            putBoolean(PARAM_METHOD, enable)
            putParcelable(PARAM_COMPONENT, cn)
        }
        // This is a provider-defined method call on the access URI. It throws if the provider
        // cannot be resolved, and runCatching turns that into a logged false.
        val result = context.contentResolver.call(
            NOTIFICATION_ACCESS_URI,
            "notificationAccess",
            null,
            extras
        )
        Logger.info { "[NothingNoticePermission]  toggleNotificationAccess:$enable result:$result" }
        // Any non-null reply Bundle counts as success, whatever it contains. A null reply gives
        // false.
        result != null
    }.onFailure {
        Logger.error { "[NothingNoticePermission]  toggleNotificationAccess error:$it" }
    }.getOrDefault(false)
}
