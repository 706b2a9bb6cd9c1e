/*
 * One check in three steps, any of which can end it with false: the service, then the active
 * network's capabilities, then the internet capability.
 */
package com.taltato.net.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Network state checks used to pick a cache type before a request.
 */
object NetWorkStateUtils {

    /**
     * True when the system reports an active network that reaches the internet.
     */
    fun isNetSystemUsable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // With no active network, activeNetwork is null and the capabilities lookup gives null,
        // which answers false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
