/*
 * Behaves exactly like downloadNewsWithAppContext: casts AppGlobals.get() to Context, then calls
 * getDownloadNews with true.
 */
package com.taltato.smart.widgets.news

import android.content.Context

import com.taltato.base.util.AppGlobals

suspend fun downloadNewsWithAppContextAgain() {
    val context = AppGlobals.get() as Context
    NewsPlayerManager.getDownloadNews(context, true)
}
