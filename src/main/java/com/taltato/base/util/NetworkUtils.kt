/*
 * Tells whether the active network declares internet access. Any missing piece (context, service,
 * active network or capabilities) gives false, and runCatching also turns a thrown
 * SecurityException into false.
 */
package com.taltato.base.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {
    /** The active network can reach the internet. */
    fun isInternetAvailable(context: Context?): Boolean {
        context ?: return false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val caps = runCatching { cm.getNetworkCapabilities(cm.activeNetwork) }.getOrNull() ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
