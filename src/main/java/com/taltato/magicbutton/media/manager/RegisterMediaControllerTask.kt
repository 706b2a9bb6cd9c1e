/*
 * Attaches a new callback to one controller and records the pair in the service's
 * activeControllersMap. It then replays the controller's current metadata and playback state, so
 * listeners learn about the session without waiting for its next change.
 */
package com.taltato.magicbutton.media.manager

import android.support.v4.media.session.MediaControllerCompat

import com.taltato.generate.MediaSessionApp

internal class RegisterMediaControllerTask(private val sessionApp: MediaSessionApp,
                                           private val controller: MediaControllerCompat) {

    suspend fun run() {
        MediaSessionService.apply {
            val callback = newMediaControllerCallback(sessionApp = sessionApp)
            controller.registerCallback(callback)
            activeControllersMap[controller] = callback
            // Metadata goes first so it is already cached when the replayed state is reported and
            // resent.
            callback.onMetadataChanged(controller.metadata)
            callback.onPlaybackStateChanged(controller.playbackState)
        }
    }

}
