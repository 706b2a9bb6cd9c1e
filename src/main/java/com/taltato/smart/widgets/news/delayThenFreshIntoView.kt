package com.taltato.smart.widgets.news

import com.taltato.news_service.bean.NewsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Waits briefly, then refreshes the view on the main thread.
suspend fun delayThenFreshIntoView() {
    // Fixed 300 ms pause; cancellation during it skips the refresh entirely.
    delay(300)
    // freshIntoView runs on Main, so callers may be on any dispatcher.
    withContext(Dispatchers.Main) {
        NewsPlayerManager.freshIntoView(NewsState.PAUSING.ordinal, 0L, 0L)
    }
}
