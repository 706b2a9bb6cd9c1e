/*
 * Passes the caller's context to NewsPlayerManager.getDownloadNews, always with true as the second
 * argument.
 */
package com.taltato.smart.widgets.news

import android.content.Context

suspend fun appFreshNewsCategorys(context: Context) {
    NewsPlayerManager.getDownloadNews(context, true)
}
