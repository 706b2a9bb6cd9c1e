/*
 * Each handler becomes its own coroutine in the manager's mainScope, so it does not run on the
 * thread that fired the event.
 */
package com.taltato.link.bluetooth.sdk.connect.tranform

import com.taltato.link.bluetooth.sdk.XBluetoothManager
import kotlinx.coroutines.launch

/** Base of the SDK's callbacks: handlers run on the main thread. */
open class XBaseCallback {
    fun launchInMainThread(action: () -> Unit) {
        XBluetoothManager.get().mainScope.launch { action() }
    }
}
