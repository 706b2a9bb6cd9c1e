package com.taltato.magicbutton.media.entity

import android.graphics.Bitmap

import com.taltato.generate.PlayState
import com.taltato.magicbutton.util.MediaUtils

/**
 * Holds the metadata of a media item.
 *
 * @property mediaId The id of the media item
 * @property mediaUri The uri of the media item, could be null
 * @property state The [PlayState] of the media playback for a particular media item
 * @property title The title of a particular media item
 * @property artist The artist of a particular media item
 * @property album The album of a particular media item
 * @property albumUrl The album Cover Url of a particular media item
 * @property canPrepareFromSearch [MediaBrowser] supports preparing media from search.
 * @property canPlayFromSearch [MediaBrowser] supports playing media from search.
 * @property canPrepareFromMediaId [MediaBrowser] supports preparing media from media id.
 * @property canPlayFromMediaId [MediaBrowser] supports playing media from media id.
 * @property canPrepareFromUri [MediaBrowser] supports preparing media from uri.
 * @property canPlayFromUri [MediaBrowser] supports playing media from uri.
 * @property canPrepare Base convenience flag of canPrepareFrom* from above.
 * @property canPlay Base convenience flag of canPlayFrom* from above.
 */
data class MediaMetaInfo(
    val mediaId: String?,
    val mediaUri: String?,
    val state: PlayState?,
    val title: String?,
    val artist: String?,
    val album: String?,
    val albumUrl: String?,
    val displayIcon: Bitmap?,
    val canPrepareFromSearch: Boolean,
    val canPlayFromSearch: Boolean,
    val canPrepareFromMediaId: Boolean,
    val canPlayFromMediaId: Boolean,
    val canPrepareFromUri: Boolean,
    val canPlayFromUri: Boolean,
    val canPrepare: Boolean,
    val canPlay: Boolean
) {
    /**
     * Multi-line form for logs; displayIcon is left out so bitmaps are not printed.
     */
    override fun toString(): String {
        return """
            MediaInfo(
                mediaId=$mediaId,
                mediaUri=$mediaUri,
                state=${MediaUtils.playbackStateToName(state?.ordinal)}:${state?.ordinal},
                title=$title,
                artist=$artist,
                album=$album,
                albumUrl=$albumUrl,
                canPrepareFromSearch=$canPrepareFromSearch,
                canPlayFromSearch=$canPlayFromSearch,
                canPrepareFromMediaId=$canPrepareFromMediaId,
                canPlayFromMediaId=$canPlayFromMediaId,
                canPrepareFromUri=$canPrepareFromUri,
                canPlayFromUri=$canPlayFromUri,
                canPrepare=$canPrepare,
                canPlay=$canPlay
            )
        """.trimIndent()
    }
}
