/*
 * Builds a session app per media controller, registers each with the service manager on the main
 * thread, then hands it the whole list at once.
 */
package com.taltato.magicbutton.media.manager

import android.support.v4.media.session.MediaControllerCompat
import com.taltato.generate.MediaSessionApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IMediaSessionService.updateActiveMediaItems(controllers: List<MediaControllerCompat>) {
    val activeMediaSession = mutableListOf<MediaSessionApp>()
    controllers.forEach {
        val sessionApp = MediaSessionApp.create(it, mContext)
        activeMediaSession.add(sessionApp)
        // Each registration suspends for the main thread before the next controller is built.
        withContext(Dispatchers.Main) {
            serviceManager.newSession(sessionApp, it)
        }
    }
    withContext(Dispatchers.Main) {
        serviceManager?.updateSessions(activeMediaSession)
    }
}
