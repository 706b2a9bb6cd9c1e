/*
 * Casts AppGlobals.get() to Context, which throws if it is not one, then calls
 * NewsPlayerManager.getDownloadNews with true.
 */
package com.taltato.smart.widgets.news

import android.content.Context

import com.taltato.base.util.AppGlobals

suspend fun downloadNewsWithAppContext() {
    val context = AppGlobals.get() as Context
    NewsPlayerManager.getDownloadNews(context, true)
}
