/*
 * Suspends while the plugin runs syncAddress, adding nothing else.
 */
package com.taltato.nt_ear

internal suspend fun NtEarPlugin.addRouterInterceptorSync() {
    syncAddress()
}
