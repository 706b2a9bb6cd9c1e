/*
 * Maps a Throwable from the Spotify App Remote connection onto a SpotifyResult value, so callers
 * report one status code instead of an exception type. Matching is by type, so subclasses map like
 * their parent, and any exception not listed becomes UNKNOWN_ERROR.
 */
package com.taltato.spotify.utils

import android.app.AuthenticationRequiredException

import com.taltato.generate.SpotifyResult
import com.spotify.android.appremote.api.error.AuthenticationFailedException
import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp
import com.spotify.android.appremote.api.error.NotLoggedInException
import com.spotify.android.appremote.api.error.SpotifyDisconnectedException
import com.spotify.android.appremote.api.error.UserNotAuthorizedException

fun Throwable.toSpotifyResult(): SpotifyResult {
    return when (this) {
        is NotLoggedInException -> {
            SpotifyResult.USER_NOT_LOGIN
        }

        is AuthenticationFailedException, is AuthenticationRequiredException -> {
            SpotifyResult.AUTHENTICATION_FAILED
        }

        is SpotifyDisconnectedException -> {
            SpotifyResult.SPOTIFY_DISCONNECT
        }

        is CouldNotFindSpotifyApp -> {
            SpotifyResult.SPOTIFY_APP_NOT_FIND
        }

        is UserNotAuthorizedException -> {
            SpotifyResult.USER_NOT_AUTHORIZE
        }
        else -> SpotifyResult.UNKNOWN_ERROR
    }
}
