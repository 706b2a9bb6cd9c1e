/*
 * Schedules updateEQMode(mode) to run on the main thread after a 200 ms pause.
 */
package com.taltato.earbase.unknown

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun UnknownSimpleFragmentViewModel.updateEqModeAfterDelay(mode: Int) {
    // Each call creates its own scope and discards the Job, so repeated calls each run their own
    // update.
    CoroutineScope(Dispatchers.IO).launch {
        delay(200)
        withContext(Dispatchers.Main) {
            updateEQMode(mode)
        }
    }
}
