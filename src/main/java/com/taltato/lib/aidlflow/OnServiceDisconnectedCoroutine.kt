/*
 * Fails all pending calls with a RuntimeException on disconnect, then clears the connection.
 */
package com.taltato.lib.aidlflow

import android.content.ComponentName

import com.taltato.lib.aidlflow.util.Logger

/**
 * invoke when onServiceDisconnected
 */
internal class OnServiceDisconnectedCoroutine(
    private val name: ComponentName,
    private val client: AidlFlowClient
) {
    suspend operator fun invoke() {
        Logger.d("onServiceDisconnected: $name")
        // Pending calls fail before the cleanup runs.
        client.failAllPending(RuntimeException("AIDL service disconnected"))
        client.cleanConnection()
    }

}
