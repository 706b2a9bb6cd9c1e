/*
 * Base class for a runtime permission flow that reports back through callbacks with
 * NtPigeonPermissionState values. Subclasses supply the permission list, hasPermission and the
 * state mapping. requestPermission stores the callback and request code, records per-permission
 * state and asks the system. The host must then pass the system's result to
 * onRequestPermissionsResult, which picks onGranted, onDenied or onDotAskAgain. State persists in
 * the "SpPermission" preferences file, keyed by permission name with the integer codes from the
 * companion object, where 0 means nothing is stored.
 */
package com.taltato.nt_permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import unnamed.NtPermissionModel
import unnamed.NtPigeonPermission
import unnamed.NtPigeonPermissionState
import unnamed.NtPigeonPermissionSupportState

abstract class PermissionPlugin {
    /**
     * Set by requestPermission and invoked by onGranted, onDenied and onDotAskAgain; a later
     * request replaces it, so only the latest caller is answered.
     */
    var callback: ((Result<NtPigeonPermissionState>) -> Unit)? = null
    /**
     * Compared with the code passed to onRequestPermissionsResult so results for other requests
     * are ignored.
     */
    var requestCode: Int = 0

    abstract suspend fun hasPermission(): Boolean


    /**
     * Reports the subclass's answer together with the state its getPermissionState derives from
     * it.
     */
    open suspend fun checkPermission(callback: (Result<NtPermissionModel>) -> Unit) {
        val hasPermission = hasPermission()
        val permissionState = getPermissionState(hasPermission)
        callback(Result.success(NtPermissionModel(hasPermission, permissionState)))
    }

    open suspend fun checkPermissionOrSupport(callback: (Result<NtPigeonPermissionSupportState>) -> Unit) {
        val hasPermission = hasPermission()
        callback(
            Result.success(
                if (hasPermission) NtPigeonPermissionSupportState.GRANTED else NtPigeonPermissionSupportState.UN_GRANTED
            )
        )
    }


    abstract fun getPermissionState(enable: Boolean): NtPigeonPermissionState


    open fun requestPermission(
        activity: Activity,
        callback: (Result<NtPigeonPermissionState>) -> Unit,
        requestCode: Int
    ) {
        this.callback = callback
        this.requestCode = requestCode
        // Marks already granted permissions as 200 in preferences and returns the rest; with an
        // empty getPermissions() this is empty and the request succeeds at once.
        val neededPermissions = getNeedPermissionList(getPermissions().iterator(), activity)

        if (neededPermissions.isEmpty()) {
            onGranted()
            return
        }
        // Before asking, each missing permission whose rationale the system would show is recorded
        // as refused (100, or 300 on the device matched in updatePermissionStateDeny). The request
        // that follows covers every permission from getPermissions(), not only the missing ones.
        val sp = activity.getSharedPreferences("SpPermission", Context.MODE_PRIVATE)
        for (permission in neededPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            ) {
                updatePermissionStateDeny(sp, permission)
            }
        }
        // 直接请求，由系统弹框
        ActivityCompat.requestPermissions(
            activity,
            getPermissions(),
            requestCode
        )
    }

    open fun onGranted() {
        // Errors thrown by the callback are caught and logged instead of propagating into the
        // permission flow; a null callback does nothing.
        runCatching { callback?.invoke(Result.success(NtPigeonPermissionState.GRANTED)) }.onFailure {
            com.taltato.link.bluetooth.sdk.util.Logger.e("onGranted ${it.message}")
        }
    }

    open fun onDotAskAgain(permissions: ArrayList<String>) {
        runCatching { callback?.invoke(Result.success(NtPigeonPermissionState.DOT_ASK_AGAIN)) }.onFailure {
            com.taltato.link.bluetooth.sdk.util.Logger.e("onDotAskAgain ${it.message}")
        }
    }

    open fun onDenied(permissions: ArrayList<String>, activity: Activity) {
        runCatching { callback?.invoke(Result.success(NtPigeonPermissionState.DENIED)) }.onFailure {
            com.taltato.link.bluetooth.sdk.util.Logger.e("onDenied ${it.message}")
        }
    }

    private fun updatePermissionStateDeny(sp: SharedPreferences, permission: String) {
        val key = permission
        val editor = sp.edit()
        // Only when both model and brand match the constants, ignoring case, is the refusal stored
        // as 300 straight away instead of 100.
        val isMadatoryDevice = Build.MODEL.equals(BAL_AL00, true)
                && Build.BRAND.equals(HUAWEI, true)
        if (isMadatoryDevice) {
            //for HUAWEI BAL-AL00, 点击拒绝之后，默认不会再问了
            editor.putInt(key, PERMISSION_STATE_DOT_ASK_AGAIN)
            editor.apply()
        } else {
            editor.putInt(key, PERMISSION_STATE_DENY)
            editor.apply()
        }
    }

    private fun updatePermissionStateDotAskAgain(sp: SharedPreferences, permission: String) {
        val key = permission
        val editor = sp.edit()
        editor.putInt(key, PERMISSION_STATE_DOT_ASK_AGAIN)
        editor.apply()
    }

    private fun updatePermissionStateGranted(sp: SharedPreferences, permission: String) {
        val key = permission
        val editor = sp.edit()
        editor.putInt(key, PERMISSION_STATE_GRANTED)
        editor.apply()
    }

    fun getNeedPermissionList(
        iterator: Iterator<String>,
        activity: Activity
    ): ArrayList<String> {
        val sp = activity.getSharedPreferences("SpPermission", Context.MODE_PRIVATE)
        val lackPermissions = ArrayList<String>()
        while (iterator.hasNext()) {
            val permission = iterator.next()
            val checkSelfPermission = ContextCompat.checkSelfPermission(activity, permission)
            if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                updatePermissionStateGranted(sp, permission)
            } else {
                lackPermissions.add(permission)
            }
        }
        return lackPermissions
    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        // Results for another request code return false without touching preferences or callbacks.
        if (this.requestCode != requestCode) {
            return false
        }
        val sp = activity.getSharedPreferences("SpPermission", Context.MODE_PRIVATE)

        val deniedp = ArrayList<String>()
        // Indexes grantResults by position in permissions; granted entries are recorded as 200 and
        // the others are collected for classification.
        for (i in permissions.indices) {
            val permission = permissions[i]
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedp.add(permission)
            } else {
                updatePermissionStateGranted(sp, permission)
            }
        }

        // An empty result is reported as denied and returns true; the return is true only here and
        // when all are granted, and false after a denial is dispatched.
        if (grantResults.isEmpty()) {
            onDenied(deniedp, activity)
            return true
        }

        if (deniedp.isEmpty()) {
            onGranted()
            return true
        }

        val dotn = ArrayList<String>()
        val denied = ArrayList<String>()
        checkPermissionList(activity, deniedp, dotn, denied)
        // When any permission lands in dotn, only onDotAskAgain fires, with that list, and the
        // denied list is dropped.
        if (dotn.isNotEmpty())
            onDotAskAgain(dotn)
        else
            onDenied(denied, activity)
        return false
    }

    private fun checkPermissionList(
        activity: Activity,
        deniedp: List<String>,
        dotn: ArrayList<String>,
        denied: ArrayList<String>
    ) {
        val sp = activity.getSharedPreferences("SpPermission", Context.MODE_PRIVATE)
        for (permission in deniedp) {
            val state = sp.getInt(permission, 0)
            // When no rationale would be shown, the stored code decides: 100 is promoted to 300
            // but still counted as denied, 300 goes to dotn, and anything else (0, 200, 600) is
            // denied. Example: a permission stored as 100 is refused with no rationale, so it is
            // saved as 300 and onDenied fires; if it is refused the same way on the next request,
            // its stored 300 sends it to onDotAskAgain.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                when (state) {
                    PERMISSION_STATE_DENY -> {
                        updatePermissionStateDotAskAgain(sp, permission)
                        denied.add(permission)
                    }

                    PERMISSION_STATE_DOT_ASK_AGAIN -> {
                        dotn.add(permission)
                    }

                    else -> {
                        denied.add(permission)
                    }

                }
            } else {
                denied.add(permission)
            }
        }
    }

    /**
     * Default empty list, which subclasses override to name the Android permissions they need.
     */
    open fun getPermissions(): Array<out String> {
        return emptyArray()
    }

    open suspend fun revokePermissions(callback: (Result<Boolean>) -> Unit) {}

    /**
     * True only when updatePermissionStateNoMoreAsk stored 600 for this permission; a null name
     * gives false.
     */
    protected fun isNoMoreAsk(context: Context, permission: String?): Boolean {
        if (permission == null) return false
        val sp = context.getSharedPreferences("SpPermission", Context.MODE_PRIVATE)
        return sp.getInt(permission, 0) == PERMISSION_STATE_NO_MORE_ASK
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Opens this app's system details settings page in a new task that is kept out of history and
     * recents.
     */
    open fun openSettings(permission: NtPigeonPermission, activity: Activity, requestCode: Int) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:${activity.packageName}")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        activity.startActivity(intent)
    }

    fun updatePermissionStateNoMoreAsk(context: Context, permission: String) {
        val sp: SharedPreferences =
            context.getSharedPreferences("SpPermission", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt(permission, PERMISSION_STATE_NO_MORE_ASK).apply()
    }

    companion object {
        private const val BAL_AL00 = "BAL-AL00"
        private const val HUAWEI = "HUAWEI"
        /**
         * Codes stored in the preferences file; 0 is the default read when a permission has no
         * entry.
         */
        const val PERMISSION_STATE_GRANTED = 200
        private const val PERMISSION_STATE_DENY = 100
        private const val PERMISSION_STATE_DOT_ASK_AGAIN = 300
        private const val PERMISSION_STATE_NO_MORE_ASK = 600
    }

}
