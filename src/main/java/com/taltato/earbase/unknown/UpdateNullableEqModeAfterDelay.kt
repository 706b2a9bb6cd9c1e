/*
 * Waits 200 ms off the main thread, then passes mode, possibly null, unchanged to updateEQMode on
 * Main.
 */
package com.taltato.earbase.unknown

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun UnknownSimpleFragmentViewModel.updateNullableEqModeAfterDelay(mode: Int?) {
    // The new scope is not bound to any lifecycle, and its Job is not kept.
    CoroutineScope(Dispatchers.IO).launch {
        delay(200)
        withContext(Dispatchers.Main) {
            updateEQMode(mode)
        }
    }
}
