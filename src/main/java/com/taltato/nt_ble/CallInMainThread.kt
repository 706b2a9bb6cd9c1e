/*
 * Starts the action in a new coroutine on the main dispatcher and returns without waiting for it.
 */
package com.taltato.nt_ble

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private fun callInMainThread(action: () -> Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        action()
    }
}
