/*
 * Converts a session app and its compat metadata into the app's metadata model, holding the
 * service mutex so only one conversion runs at a time.
 */
package com.taltato.magicbutton.media.manager

import android.support.v4.media.MediaMetadataCompat
import com.taltato.generate.MediaMetaData
import com.taltato.generate.MediaSessionApp
import com.taltato.generate.PlayState
import kotlinx.coroutines.sync.withLock

internal suspend fun IMediaSessionService.createMediaMetaData(sessionApp : MediaSessionApp, metadataCompat: MediaMetadataCompat) :
    MediaMetaData {
    return mutex.withLock {
        // A session with no known state is reported as NONE rather than null.
        MediaMetaData.create(
            context = mContext,
            appName = sessionApp.appName,
            packageName = sessionApp.packageName,
            appIcon = sessionApp.iconPath,
            meta = metadataCompat,
            state = sessionApp.state ?: PlayState.NONE,
        )
    }
}
