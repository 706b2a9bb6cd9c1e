package com.taltato.smart.widgets.news

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Waits briefly, then refreshes the view on the main thread.
suspend fun delayThenFreshIntoViewAlt() {
    // Fixed 300 ms wait; if cancelled here, freshIntoView is never called.
    delay(300)
    withContext(Dispatchers.Main) {
        // Same arguments as delayThenFreshIntoView: 3 with two zero longs.
        NewsPlayerManager.freshIntoView(3, 0L, 0L)
    }
}
