/*
 * Calls onDestroy on host for the address, and does nothing when host is null.
 */
package com.taltato.smartcenter.host

/**
 * 销毁 Host
 */
suspend fun MainActivity.destroyHost(address: String) {
    host?.onDestroy(address)
}
