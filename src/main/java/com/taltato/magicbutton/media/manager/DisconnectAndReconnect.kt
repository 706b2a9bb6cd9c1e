/*
 * Disconnects the current media browser and the news browser, then reconnects to the app's package
 * without a result callback.
 */
package com.taltato.magicbutton.media.manager

import com.taltato.earbase.widget.news.NewsMedia3Manager
import com.taltato.generate.MediaSessionApp

suspend fun MediaSessionService.disconnectAndReconnect(sessionApp: MediaSessionApp) {
    MediaSessionService.mediaBrowser?.disconnect()
    NewsMedia3Manager.stopMediaMediaBrowser()
    MediaSessionService.connectSession(sessionApp.packageName)
}
