/*
 * Checks and requests Health Connect access for the permission set of GoogleHealthApiManager. A
 * request stores the callback and request code, then launches Health Connect's permission screen.
 * The activity result comes back to onActivityResult, which checks the grant and answers on the
 * main thread.
 */
package com.taltato.nt_permission.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.nt_permission.PermissionPlugin
import com.taltato.nt_sync_health.api.GoogleHealthApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NtPigeonPermissionState

/**
 * Health Connect write access for the records the health sync writes. Without Health Connect on
 * the phone it reads as not granted and a request sends the user to settings.
 */
class GoogleHealthPermission(private val context: Context) : PermissionPlugin() {
    private val manager = GoogleHealthApiManager(context)
    private val contract = PermissionController.createRequestPermissionResultContract()

    private fun isAvailable(): Boolean =
        HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE

    override suspend fun hasPermission(): Boolean {
        if (!isAvailable()) return false
        return manager.hasAllPermissions(manager.permissions)
    }

    /**
     * With enable false, a present Health Connect means the user can still be asked; without it,
     * the answer is to go to settings.
     */
    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        if (enable) return NtPigeonPermissionState.GRANTED
        return if (isAvailable()) NtPigeonPermissionState.HAS_ALLOW else NtPigeonPermissionState.GO_SETTING
    }

    override fun requestPermission(
        activity: Activity,
        callback: (Result<NtPigeonPermissionState>) -> Unit,
        requestCode: Int
    ) {
        // Stored before any check so that onActivityResult can match the request code and reach
        // the caller.
        this.callback = callback
        this.requestCode = requestCode
        if (!isAvailable()) {
            callback(Result.success(NtPigeonPermissionState.GO_SETTING))
            return
        }
        try {
            // If the screen cannot be opened, the failure is logged and answered as GO_SETTING,
            // the same as when Health Connect is missing.
            activity.startActivityForResult(contract.createIntent(activity, manager.permissions), requestCode)
        } catch (e: Exception) {
            Logger.e("GoogleHealthPermission request failed ${e.message}")
            callback(Result.success(NtPigeonPermissionState.GO_SETTING))
        }
    }

    /** Answers the pending request with what Health Connect granted. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != this.requestCode) return
        // A result that cannot be parsed counts as nothing granted.
        val granted = runCatching { contract.parseResult(resultCode, data) }.getOrDefault(emptySet())
        XBluetoothManager.get().IOScope.launch {
            // When the screen returns only a partial grant, the code falls back to asking Health
            // Connect directly, so permissions granted earlier still count.
            val all = granted.containsAll(manager.permissions) || hasPermission()
            withContext(Dispatchers.Main) {
                // Any exception thrown while answering is swallowed.
                runCatching {
                    callback?.invoke(
                        Result.success(if (all) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.DENIED)
                    )
                }
            }
        }
    }
}
