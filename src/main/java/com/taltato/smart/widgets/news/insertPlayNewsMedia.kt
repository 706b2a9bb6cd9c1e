/*
 * Suspends while NewsPlayerManager.insertMediaData runs with the context the caller supplies.
 */
package com.taltato.smart.widgets.news

import android.content.Context

suspend fun insertPlayNewsMedia(context: Context) {
    NewsPlayerManager.insertMediaData(context)
}
