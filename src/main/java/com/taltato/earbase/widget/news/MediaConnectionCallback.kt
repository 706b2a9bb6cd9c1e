/*
 * Reacts to the media browser's connection result for the news widget, keeping its state in the
 * shared NewsMedia3Manager fields. On connect, it builds a MediaControllerCompat from the
 * browser's session token, resets the playback tracking fields and registers a controller
 * callback. On failure, it drops the shared browser reference.
 */
package com.taltato.earbase.widget.news

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import com.taltato.base.util.Logger

class MediaConnectionCallback(
    private val needRequestState: Boolean,
    private val context: Context
) :
    MediaBrowserCompat.ConnectionCallback() {

    override fun onConnected() {
        super.onConnected()
        Logger.i("NothingX-News-Widget Nothing_phone_test initMediaBrowser onConnected")
        // Nothing is set up unless the browser held in the shared manager reports itself
        // connected.
        if (NewsMedia3Manager.mediaBrowser?.isConnected == true) {
            NewsMedia3Manager.mediaControl =
                NewsMedia3Manager.mediaBrowser?.sessionToken?.let { MediaControllerCompat(context, it) }
            // Clears tracking values so those left from an earlier controller do not carry over to
            // the new one.
            NewsMedia3Manager.lastPosition = -2
            NewsMedia3Manager.lastPlayTime = 0
            NewsMedia3Manager.lastStopTime = 0
            NewsMedia3Manager.mediaControl?.registerCallback(
                object :
                    MediaControllerCompat.Callback() {
                })
            if (needRequestState) {
                Logger.i("NothingX-News-Widget Nothing_phone_test state change to request true")
            }
        }
    }

    override fun onConnectionFailed() {
        super.onConnectionFailed()
        // With the browser cleared, later code finds no browser to reuse.
        NewsMedia3Manager.mediaBrowser = null
        Logger.i("NothingX-News-Widget Nothing_phone_test initMediaBrowser onConnectionFailed")
    }
}
