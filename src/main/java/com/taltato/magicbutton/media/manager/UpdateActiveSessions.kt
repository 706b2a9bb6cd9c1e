/*
 * Passes the active session controllers unchanged to MediaSessionService.updateActiveMediaItems.
 */
package com.taltato.magicbutton.media.manager

import android.support.v4.media.session.MediaControllerCompat

suspend fun MediaSessionService.updateActiveSessions(sessions: List<MediaControllerCompat>) {
    MediaSessionService.updateActiveMediaItems(sessions)
}
