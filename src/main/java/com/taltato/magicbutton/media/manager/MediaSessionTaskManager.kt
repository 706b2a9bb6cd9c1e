package com.taltato.magicbutton.media.manager

import android.support.v4.media.session.MediaControllerCompat
import com.taltato.generate.MediaSessionApp

/**
 * Runs the session tasks in call order: a new session gets its controller callback registered,
 * and a finished pass publishes the new session list.
 */
class MediaSessionTaskManager {
    suspend fun newSession(sessionApp: MediaSessionApp, controller: MediaControllerCompat) {
        RegisterMediaControllerTask(sessionApp, controller).run()
    }

    suspend fun updateSessions(sessions: List<MediaSessionApp>) {
        UpdateActiveMediaItemsTask(sessions).run()
    }
}
