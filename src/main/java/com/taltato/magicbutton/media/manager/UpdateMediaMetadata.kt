package com.taltato.magicbutton.media.manager

import android.support.v4.media.MediaMetadataCompat

import com.taltato.generate.MediaSessionApp

/**
 * handle the media's updating action
 * @param newApp reads the callback's current app, preferred over [sessionApp] when set
 * @param metadata updated media's data
 */
suspend fun MediaSessionService.updateMediaMetadata(
    newApp: () -> MediaSessionApp?,
    sessionApp: MediaSessionApp,
    metadata: MediaMetadataCompat
) {
    // The callback is evaluated now, so a more current app is preferred over the captured one.
    val app = newApp() ?: sessionApp
    updateMediaMetadataAsync(
        sessionApp = app,
        metadataCompat = metadata,
    )
}
