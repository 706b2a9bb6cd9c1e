/*
 * Media player container keys, in a plain object that implements no BaseKey, unlike the
 * companion-based key classes.
 */
package com.taltato.cardtransform.key

object MediaPlayerContainerKey {
    const val MUSIC_NAME: String = "music_name"
    const val ALBUM_NAME: String = "album_name"
    const val ARTIST_NAME: String = "artist_name"
    /**
     * Constant names and values differ here and for RATIO and WIDGET_ID, so match on the value,
     * for example setDisplayRatio.
     */
    const val MUSIC_PLAYING_STATE: String = "setMusicPlayingState"
    const val MUSIC_PLAYING_POSITION: String = "setMusicPlayingPosition"
    const val MUSIC_DURATION: String = "music_duration"
    const val MUSIC_APP_PACKAGE: String = "music_package_name"
    const val RATIO: String = "setDisplayRatio"
    const val WIDGET_ID: String = "setWidgetId"
}
