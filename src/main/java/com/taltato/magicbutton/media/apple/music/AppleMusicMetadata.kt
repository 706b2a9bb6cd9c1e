/*
 * Turns the metadata of an Apple Music media session into the generated AppleMusicExtra. The key
 * strings come from AppleMusicMetadataKeys. A small Int extension maps the stored container type
 * onto the AMContainerType enum. Numeric and flag fields come out of MediaMetadataCompat as longs,
 * and text fields come out as strings.
 */
package com.taltato.magicbutton.media.apple.music

import android.support.v4.media.MediaMetadataCompat

import com.taltato.generate.AMContainerType
import com.taltato.generate.AppleMusicExtra

/**
 * Compares the value with the raw codes of ALBUM and PLAYLIST only. Any other value, including 0
 * from an absent key, gives NONE.
 */
fun Int.amContainerType() = when (this) {
    AMContainerType.ALBUM.raw -> AMContainerType.ALBUM
    AMContainerType.PLAYLIST.raw -> AMContainerType.PLAYLIST
    else -> AMContainerType.NONE
}

/**
 * Returns null unless both the container type and the container id keys are present. Otherwise
 * every field is read, whether or not its own key exists.
 */
fun MediaMetadataCompat.toAppleMusic(): AppleMusicExtra? {
    // Used only for ARTWORK_JOE_COLORS, which is read through Bundle.getString. That call returns
    // null if the stored value is not a String.
    val ext = bundle
    return if (
        containsKey(AppleMusicMetadataKeys.CURRENT_CONTAINER_TYPE) &&
        containsKey(AppleMusicMetadataKeys.CURRENT_CONTAINER_ID)
    ) {
        // MediaMetadataCompat.getLong returns 0 for a missing key, so an absent number becomes 0
        // and an absent flag becomes false. A flag is true only for exactly 1, so a stored 2 also
        // gives false. getString gives null for an absent key.
        AppleMusicExtra(
            isLiveRadioStation = getLong(AppleMusicMetadataKeys.IS_LIVE_RADIO_STATION) == 1L,
            currentContainerType = getLong(
                AppleMusicMetadataKeys.CURRENT_CONTAINER_TYPE
            ).toInt().amContainerType(),
            persistentId = getLong(AppleMusicMetadataKeys.PERSISTENT_ID),
            playlistItemPersistentId = getLong(AppleMusicMetadataKeys.PLAYLIST_ITEM_PERSISTENT_ID),
            showComposerAsArtist = getLong(AppleMusicMetadataKeys.SHOW_COMPOSER_AS_ARTIST) == 1L,
            isVocalAttenuationAllowed = getLong(AppleMusicMetadataKeys.IS_VOCAL_ATTENUATION_ALLOWED) == 1L,
            isPlaylistCollaborative = getLong(AppleMusicMetadataKeys.IS_PLAYLIST_COLLABORATIVE) == 1L,

            metadataKeyPlaybackEndpointType = getLong(AppleMusicMetadataKeys.METADATA_KEY_PLAYBACK_ENDPOINT_TYPE),
            artworkJoeColors = ext.getString(AppleMusicMetadataKeys.ARTWORK_JOE_COLORS),

            albumId = getString(AppleMusicMetadataKeys.ALBUM_ID),
            hasCustomLyrics = getLong(AppleMusicMetadataKeys.HAS_CUSTOM_LYRICS) == 1L,
            metadataKeyAudioFlavor = getLong(AppleMusicMetadataKeys.METADATA_KEY_AUDIO_FLAVOR),
            containerArtworkToken = getString(AppleMusicMetadataKeys.CONTAINER_ARTWORK_TOKEN),
            currentContainerId = getString(AppleMusicMetadataKeys.CURRENT_CONTAINER_ID),
            artworkBackgroundColor = getLong(AppleMusicMetadataKeys.ARTWORK_BACKGROUND_COLOR),
            mediaItemType = getLong(AppleMusicMetadataKeys.MEDIA_ITEM_TYPE),
            inLibrary = getLong(AppleMusicMetadataKeys.IN_LIBRARY) == 1L,
            customLyrics = getString(AppleMusicMetadataKeys.CUSTOM_LYRICS),
            stationProviderName = getString(AppleMusicMetadataKeys.STATION_PROVIDER_NAME),
            currentContainerHashId = getString(AppleMusicMetadataKeys.CURRENT_CONTAINER_HASH_ID),
            artistId = getString(AppleMusicMetadataKeys.ARTIST_ID),
            currentContainerIndex = getLong(AppleMusicMetadataKeys.CURRENT_CONTAINER_INDEX),
            containerCollaboratorStatus = getLong(AppleMusicMetadataKeys.CONTAINER_COLLABORATOR_STATUS),
            albumEditorialVideos = getString(AppleMusicMetadataKeys.ALBUM_EDITORIAL_VIDEOS),
            currentContainerPersistentId = getLong(AppleMusicMetadataKeys.CURRENT_CONTAINER_PERSISTENT_ID),
            isLibraryItem = getLong(AppleMusicMetadataKeys.IS_LIBRARY_ITEM) == 1L,
            collectionPersistentId = getLong(AppleMusicMetadataKeys.COLLECTION_PERSISTENT_ID),
            itemQueueId = getLong(AppleMusicMetadataKeys.ITEM_QUEUE_ID),
            metadataKeyIsFromContinuousPlayback = getLong(AppleMusicMetadataKeys.METADATA_KEY_IS_FROM_CONTINUOUS_PLAYBACK) == 1L,
            likeState = getLong(AppleMusicMetadataKeys.LIKE_STATE),
            metadataKeyStreamType = getLong(AppleMusicMetadataKeys.METADATA_KEY_STREAM_TYPE),
            radioLikeState = getLong(AppleMusicMetadataKeys.RADIO_LIKE_STATE),
            itemReactionCount = getLong(AppleMusicMetadataKeys.ITEM_REACTION_COUNT),
            hasLyrics = getLong(AppleMusicMetadataKeys.HAS_LYRICS) == 1L,
        )
    } else{
        // Reached when one of the two gating keys is missing, for example metadata that carries
        // CURRENT_CONTAINER_ID but not CURRENT_CONTAINER_TYPE.
        null
    }
}
