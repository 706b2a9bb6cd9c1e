package com.taltato.smart.widgets.news

import com.taltato.news_service.bean.NewsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Waits briefly, then refreshes the view on the main thread.
suspend fun delayThenFreshIntoViewAlt() {
    // Fixed 300 ms wait; if cancelled here, freshIntoView is never called.
    delay(300)
    withContext(Dispatchers.Main) {
        // Same arguments as delayThenFreshIntoView: PAUSING with two zero longs.
        NewsPlayerManager.freshIntoView(NewsState.PAUSING.ordinal, 0L, 0L)
    }
}
