/*
 * Request codes used to route Spotify and Apple MusicKit activity results.
 */
package com.taltato.magicbutton

object MagicButtonRequestCode {
    const val SPOTIFY_REQUEST_CODE = 1337

    const val APPLE_MUSICKIT_REQUEST_CODE = 3456
}
