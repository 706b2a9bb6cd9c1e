/*
 * Builds playable media items and android.resource artwork URIs for the podcast player.
 */
package com.taltato.news_service.playservice

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import androidx.annotation.DrawableRes
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

object NewsPodcastTree {

    fun getDrawableUri(context: Context, @DrawableRes drawableId: Int): Uri {
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.resources.getResourcePackageName(drawableId))
            .appendPath(context.resources.getResourceTypeName(drawableId))
            .appendPath(context.resources.getResourceEntryName(drawableId))
            .build()
    }

    /**
     * Every item is marked playable, not browsable and of music type. With a null sourceUri, the
     * built item's localConfiguration is null.
     */
    fun buildMediaItem(
        title: String,
        mediaId: String,
        artist: String? = null,
        genre: String? = null,
        sourceUri: Uri? = null,
        imageUri: Uri? = null
    ): MediaItem {
        return MediaItem.Builder()
            .setMediaId(mediaId)
            .setSubtitleConfigurations(mutableListOf())
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setAlbumTitle(null)
                    .setTitle(title)
                    .setArtist(artist)
                    .setGenre(genre)
                    .setIsBrowsable(false)
                    .setIsPlayable(true)
                    .setArtworkUri(imageUri)
                    .setMediaType(MediaMetadata.MEDIA_TYPE_MUSIC)
                    .build()
            )
            .setUri(sourceUri)
            .build()
    }
}
