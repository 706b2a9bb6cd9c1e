/*
 * Forwards a metadata change to the listener held on MediaSessionService, doing nothing when none
 * is set.
 */
package com.taltato.magicbutton.media.manager

import com.taltato.generate.MediaMetaData
import com.taltato.generate.MediaSessionApp

internal fun IMediaSessionService.notifyMetaDataChange(sessionApp : MediaSessionApp, metadata: MediaMetaData){
    MediaSessionService.listener?.onMetaDataChange(sessionApp, metadata)
}
