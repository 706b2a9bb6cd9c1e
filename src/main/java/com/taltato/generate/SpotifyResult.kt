/*
 * Maps Spotify operation outcomes to raw Int codes; ofRaw looks one up, giving null for unknown
 * codes.
 */
package com.taltato.generate

enum class SpotifyResult(val raw: Int) {
  UNKNOWN_ERROR(0),
  USER_NOT_AUTHORIZE(1),
  USER_NOT_LOGIN(2),
  SPOTIFY_APP_NOT_FIND(3),
  SPOTIFY_DISCONNECT(4),
  AUTHENTICATION_FAILED(5),
  SUCCESS(6);

  companion object {
    fun ofRaw(raw: Int): SpotifyResult? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
