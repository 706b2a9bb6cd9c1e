/*
 * Flutter plugin that answers two native queries over the generated NtNetNativeApi channel:
 * whether the app's package name equals a fixed value, and which transports the active network
 * uses. Attaching stores the application context and registers this instance on the binary
 * messenger, and detaching unregisters it by passing null. Both queries reply at once through the
 * callback with a success result.
 */
package com.taltato.nt_net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import io.flutter.embedding.engine.plugins.FlutterPlugin
import unnamed.NtNetNativeApi

class NtNetPlugin : FlutterPlugin, NtNetNativeApi {
    private var context: Context? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        NtNetNativeApi.setUp(flutterPluginBinding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        NtNetNativeApi.setUp(binding.binaryMessenger, null)
    }

    override fun checkIsChina(callback: (Result<Boolean>) -> Unit) {
        // True only on an exact match; with no context attached the left side is null, so the
        // comparison gives false.
        val isChina = context?.packageName == "com.taltato.smartcenter_cn"
        callback(Result.success(isChina))
    }

    override fun checkNetTransPort(callback: (Result<Map<String, Boolean>>) -> Unit) {
        val netStatus = getNetworkStatus()
        callback(Result.success(netStatus))
    }

    override fun startMonitoring() {
    }

    override fun stopMonitoring() {
    }

    private fun getNetworkStatus(): Map<String, Boolean> {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network or no capabilities both give a map with both flags false, so callers
        // always get the same two keys.
        val network = connectivityManager.activeNetwork ?: return mapOf(
            "wifi" to false,
            "mobileData" to false
        )
        val capabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return mapOf(
                "wifi" to false,
                "mobileData" to false
            )
        val hasWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        val hasMobileData = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        return mapOf(
            "wifi" to hasWifi,
            "mobileData" to hasMobileData
        )
    }
}
