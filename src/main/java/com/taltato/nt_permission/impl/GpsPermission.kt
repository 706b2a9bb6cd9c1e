/*
 * Treats device location services as a permission: it counts as granted when the GPS or network
 * provider is on, and the request path sends the user to the location settings screen, falling
 * back to general settings. When the user returns, onActivityResult checks the providers again and
 * reports GRANTED or DENIED through the callback saved by requestPermission. openSettings does not
 * save a callback, so only a flow started by requestPermission gets a result.
 */
package com.taltato.nt_permission.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.nt_permission.PermissionPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NtPigeonPermission
import unnamed.NtPigeonPermissionState

class GpsPermission(private val context: Context) : PermissionPlugin() {

    private val locationManager =
        ContextCompat.getSystemService(context, LocationManager::class.java)

    override suspend fun hasPermission(): Boolean {
        // Either provider is enough. If the LocationManager is null, both comparisons evaluate to
        // false.
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
                || locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
    }


    /**
     * Location services can only be switched on from settings, so anything other than enabled maps
     * to GO_SETTING.
     */
    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        return when (enable) {
            true -> {
                NtPigeonPermissionState.GRANTED
            }
            else -> {
                NtPigeonPermissionState.GO_SETTING
            }
        }
    }


    override fun requestPermission(
        activity: Activity,
        callback: (Result<NtPigeonPermissionState>) -> Unit,
        requestCode: Int
    ) {
        // These are saved before launching so onActivityResult can report back for this request.
        this.requestCode = requestCode
        this.callback = callback

        try {
            // let the user turn on location services
            val intent = Intent()
            intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            activity.startActivityForResult(intent, requestCode)
            // Returning here skips the fallback once the location settings screen has launched.
            return
        } catch (e: Exception) {
            // This runs when no activity handles the location-source intent. If the general
            // settings screen also fails, the error is only logged and the callback is not
            // invoked.
            try {
                activity.startActivityForResult(Intent(Settings.ACTION_SETTINGS), requestCode)
            }catch (e:Exception){
                Logger.e("GPS permission error ${e.message}")
            }
        }

    }

    override fun openSettings(
        permission: NtPigeonPermission,
        activity: Activity,
        requestCode: Int
    ) {
        try {
            // let the user turn on location services
            activity.startActivityForResult(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                requestCode
            )
            return
        } catch (e: Exception) {
            try {
                activity.startActivityForResult(
                    Intent(Settings.ACTION_SETTINGS),
                    requestCode
                )
            } catch (e: Exception) {
                Logger.e("GPS permission error ${e.message}")
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The provider check runs in the Bluetooth manager's IOScope. The callback is then
        // switched to the main thread.
        XBluetoothManager.get().IOScope.launch {
            val hasPermission = hasPermission()
            withContext(Dispatchers.Main) {
                try {
                    callback?.invoke(
                        if (hasPermission) Result.success(NtPigeonPermissionState.GRANTED) else Result.success(
                            NtPigeonPermissionState.DENIED
                        )
                    )
                } catch (e: Exception) {
                }
            }
        }
    }
}
