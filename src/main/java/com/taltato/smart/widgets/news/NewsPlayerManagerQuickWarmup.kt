/*
 * Widget-click warmup: inserts media data with onlineSource set to false.
 */
package com.taltato.smart.widgets.news

import android.content.Context

    internal suspend fun quickWarmupFromWidgetClick(context: Context) {
        NewsPlayerManager.insertMediaData(context, onlineSource = false)
    }
