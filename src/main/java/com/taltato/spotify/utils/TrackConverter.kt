/*
 * Copies artist, album and track data between the Spotify protocol types and the
 * com.taltato.generate types, field by field. Artists and albums convert in both directions from
 * name and uri. Tracks convert only toward the generated type, and reuse the artist and album
 * converters for their nested values.
 */
package com.taltato.spotify.utils

import com.taltato.generate.Album
import com.taltato.generate.Artist
import com.taltato.generate.Track

object TrackConverter {
    fun convertToSpotifyArtist(pigeonArtist: Artist): com.spotify.protocol.types.Artist {
        return com.spotify.protocol.types.Artist(pigeonArtist.name, pigeonArtist.uri)
    }

    fun convertToPigeonArtist(spotifyArtist: com.spotify.protocol.types.Artist): Artist {
        return Artist(spotifyArtist.name, spotifyArtist.uri)
    }

    fun convertToSpotifyAlbum(pigeonAlbum: com.taltato.generate.Album): com.spotify.protocol.types.Album {
        return com.spotify.protocol.types.Album(pigeonAlbum.name, pigeonAlbum.uri)
    }

    fun convertToPigeonAlbum(spotifyAlbum: com.spotify.protocol.types.Album): Album {
        return Album(spotifyAlbum.name, spotifyAlbum.uri)
    }

    /**
     * Each entry of artists is converted in order. A null raw image URI becomes an empty string.
     */
    fun convertToPigeonTrack(spotifyTrack: com.spotify.protocol.types.Track): Track {
        return Track(
            artist = convertToPigeonArtist(spotifyTrack.artist),
            artists = spotifyTrack.artists.map { convertToPigeonArtist(it) },
            album = convertToPigeonAlbum(spotifyTrack.album),
            duration = spotifyTrack.duration,
            name = spotifyTrack.name,
            uri = spotifyTrack.uri,
            imageUri = spotifyTrack.imageUri.raw ?: "",
            isEpisode = spotifyTrack.isEpisode,
            isPodcast = spotifyTrack.isPodcast,
        )
    }
}
