/*
 * Fits network access into the PermissionPlugin contract. hasPermission checks the active network
 * for the internet capability, and getPermissionState turns that boolean into GRANTED or
 * GO_SETTING. requestPermission opens the wireless settings screen.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.taltato.nt_permission.PermissionPlugin

/**
 * Network access: there is no runtime grant, so it counts as granted when the phone has a network
 * that reaches the internet; otherwise the user is sent to the network settings.
 */
class NetworkPermission(private val context: Context) : PermissionPlugin() {

    override suspend fun hasPermission(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities reported for it, counts as not granted.
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun getPermissionState(enable: Boolean): NtPigeonPermissionState {
        return if (enable) NtPigeonPermissionState.GRANTED else NtPigeonPermissionState.GO_SETTING
    }

    override fun requestPermission(
        activity: Activity,
        callback: (Result<NtPigeonPermissionState>) -> Unit,
        requestCode: Int
    ) {
        // The callback and the request code are stored on the plugin before the settings screen
        // opens. The callback is also answered at once with GO_SETTING, before the user comes
        // back.
        this.callback = callback
        this.requestCode = requestCode
        activity.startActivityForResult(Intent(Settings.ACTION_WIRELESS_SETTINGS), requestCode)
        callback(Result.success(NtPigeonPermissionState.GO_SETTING))
    }
}
