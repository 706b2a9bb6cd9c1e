package com.taltato.earbase.widget.news

import android.content.Context

/**
 * RestartMediaBrowser
 *
 * 将 lastStateFlag 置为 1 并重新创建 MediaBrowser 连接。
 *
 * @param context 用于创建 MediaBrowser 的上下文
 */
fun restartMediaBrowser(context: Context) {
    // Set before createMediaBrowser runs, so the flag is already 1 during the reconnect.
    NewsMedia3Manager.lastStateFlag = 1
    NewsMedia3Manager.createMediaBrowser(context, true)
}
