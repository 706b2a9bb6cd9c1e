/*
 * Calls onStop on host for the address, and does nothing when host is null.
 */
package com.taltato.smartcenter.host

/**
 * 停止 Host
 */
suspend fun MainActivity.stopHost(address: String) {
    host?.onStop(address)
}
