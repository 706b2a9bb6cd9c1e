/*
 * Callbacks a media session service client receives when the set of active apps, an app's playback
 * state, or an app's metadata changes.
 */
package com.taltato.magicbutton.media.manager

import android.support.v4.media.session.PlaybackStateCompat
import com.taltato.generate.MediaMetaData
import com.taltato.generate.MediaSessionApp

public interface MediaSessionServiceListener {
    public fun onActiveAppChange(activeApps : List<MediaSessionApp>?)
    public fun onPlayStateChange(sessionApp : MediaSessionApp, state : PlaybackStateCompat?)
    public fun onMetaDataChange(sessionApp : MediaSessionApp, metadata : MediaMetaData)
}
