/*
 * Decides and reports whether the app may read videos, choosing the permission by SDK level:
 * storage permissions below 33, READ_MEDIA_VIDEO on 33, and on 34 and up either full video access
 * or partial user-selected access. A boolean in the "media_perm" shared preferences records that
 * full video access was once seen, so hasPermission can tell a downgrade to partial access from
 * partial access that was always the case. The denial handlers recompute the state on the IO scope
 * of XBluetoothManager, then invoke callback on the main dispatcher and log any exception it
 * throws.
 */
package com.taltato.nt_permission.impl

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.nt_permission.PermissionPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NtPigeonPermissionState

class MediaVideoPermission(private val context: Context) : PermissionPlugin() {

    /**
     * Key of the flag, stored in the "media_perm" preferences file.
     */
    private val KEY_VIDEO_GRANTED = "HISTORY_VIDEO_GRANTED"

    /**
     * Writes through apply, so the commit to disk happens in the background.
     */
    fun setVideoGranted(context: Context, granted: Boolean) {
        val sp = context.getSharedPreferences("media_perm", Context.MODE_PRIVATE)
        sp.edit().putBoolean(KEY_VIDEO_GRANTED, granted).apply()
    }

    /**
     * Returns false when the flag was never written.
     */
    fun getVideoGranted(context: Context): Boolean {
        val sp = context.getSharedPreferences("media_perm", Context.MODE_PRIVATE)
        return sp.getBoolean(KEY_VIDEO_GRANTED, false)
    }

    /**
     * On 34 and up, full video access always wins and sets the flag. Without it, partial access
     * counts only when the flag is unset, and a set flag is cleared. Example: the user had full
     * access and then switched to selected media only, so the first call returns false and clears
     * the flag, and the next call returns true.
     */
    override suspend fun hasPermission(): Boolean {
        if (android.os.Build.VERSION.SDK_INT < 33) {
            return BleUtil.isPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (android.os.Build.VERSION.SDK_INT < 34) {
            return BleUtil.isPermission(context, android.Manifest.permission.READ_MEDIA_VIDEO)
        }

        // Android 14+
        val isVisualUserSelGranted: Boolean =
            ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED

        val isVideoGranted = BleUtil.isPermission(context, android.Manifest.permission.READ_MEDIA_VIDEO)

        Logger.i("READ_MEDIA_VISUAL_USER_SELECTED:$isVisualUserSelGranted Video:$isVideoGranted")

        // 1. 永久读权限 → OK
        if (isVideoGranted) {
            setVideoGranted(context, true) // 记录“曾经授权过”
            return true
        }

        if (!isVisualUserSelGranted) {
            return false
        }

        // 曾完整授权过、现仅部分授权：清除记录并视为未授权
        val historyVideo = getVideoGranted(context)
        Logger.i("historyVideo:$historyVideo")
        if (historyVideo) {
            setVideoGranted(context, false)
            return false
        }

        return true
    }

    /**
     * One permission already marked as no-more-ask returns DOT_ASK_AGAIN, whatever the value of
     * enable. Otherwise enable chooses GRANTED or HAS_ALLOW.
     */
    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        getPermissions().forEach {
            if (isNoMoreAsk(context, it)) {
                return NtPigeonPermissionState.DOT_ASK_AGAIN
            }
        }
        return if (enable) {
            NtPigeonPermissionState.GRANTED
        } else {
            NtPigeonPermissionState.HAS_ALLOW
        }
    }

    /**
     * SDK 33 and 34 and up return the same pair. The user-selected permission is checked in
     * hasPermission but is not part of the requested set.
     */
    override fun getPermissions(): Array<String> {
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            return arrayOf(
                android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_IMAGES,
            )
        }

        if (android.os.Build.VERSION.SDK_INT == 33) {
            return arrayOf(
                android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_IMAGES,
            )
        }

        return arrayOf(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
        )
    }

    override fun onDenied(permissions: ArrayList<String>, activity: Activity) {
        // The checks run on the IO scope, and callback is then invoked on Main.
        XBluetoothManager.get().IOScope.launch {
            // 判断第一个权限，判定整组
            if (permissions.isNotEmpty() && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions.first())) {
                // Only the first denied permission's rationale flag decides for the whole group.
                // When it is false, every permission from getPermissions is marked no-more-ask,
                // not just the ones that were passed in.
                getPermissions().forEach {
                    updatePermissionStateNoMoreAsk(activity, it)
                }

                withContext(Dispatchers.Main) {
                    runCatching {
                        callback?.invoke(Result.success(NtPigeonPermissionState.DOT_ASK_AGAIN))
                    }.onFailure { e ->
                        Logger.e("onDenied ${e.message}")
                    }
                }
            } else {
                // A re-check is still needed, because partial access on 34 and up can make
                // hasPermission return true after a denial.
                val hasPerm = hasPermission()
                val state = if (hasPerm) NtPigeonPermissionState.GRANTED
                else NtPigeonPermissionState.DENIED

                val res = kotlin.Result.success(state)
                // flip 线程到主线程
                withContext (kotlinx.coroutines.Dispatchers.Main) {
                    runCatching {
                        callback?.invoke(res)
                    }.onFailure { e ->
                        Logger.e("onDenied ${e.message}")
                    }
                }
            }
        }
    }

    override fun onDotAskAgain(permissions: ArrayList<String>) {
        XBluetoothManager.get().IOScope.launch {
            // Re-checks in case access was granted meanwhile; a negative result reports
            // DOT_ASK_AGAIN rather than DENIED.
            val hasPerm = hasPermission()
            val state = if (hasPerm) NtPigeonPermissionState.GRANTED
            else NtPigeonPermissionState.DOT_ASK_AGAIN

            val res = kotlin.Result.success(state)
            withContext (kotlinx.coroutines.Dispatchers.Main) {
                runCatching {
                    callback?.invoke(res)
                }.onFailure { e ->
                    Logger.e("onDotAskAgain ${e.message}")
                }
            }
        }
    }

}
