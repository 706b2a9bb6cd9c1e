/*
 * Names the metadata keys that toAppleMusic reads from an Apple Music media session. Each value is
 * the shared "com.apple.android.music.playback.metadata." prefix followed by the constant's own
 * name.
 */
package com.taltato.magicbutton.media.apple.music

/**
 * The strings must match the keys in the metadata bundle exactly. A wrong string raises no error:
 * the field silently reads as 0, false or null.
 */
object AppleMusicMetadataKeys {
    // 容器/元数据结构相关字段
    const val CONTAINER_ARTWORK_TOKEN = "com.apple.android.music.playback.metadata.CONTAINER_ARTWORK_TOKEN"
    /**
     * Read as a long.
     */
    const val COLLECTION_PERSISTENT_ID = "com.apple.android.music.playback.metadata.COLLECTION_PERSISTENT_ID"
    const val CURRENT_CONTAINER_HASH_ID = "com.apple.android.music.playback.metadata.CURRENT_CONTAINER_HASH_ID"
    /**
     * Together with CURRENT_CONTAINER_TYPE, this key must be present or toAppleMusic returns null.
     */
    const val CURRENT_CONTAINER_ID = "com.apple.android.music.playback.metadata.CURRENT_CONTAINER_ID"
    /**
     * Read as a long, so a missing index reads as 0 and cannot be told apart from the first
     * position.
     */
    const val CURRENT_CONTAINER_INDEX = "com.apple.android.music.playback.metadata.CURRENT_CONTAINER_INDEX"
    const val CURRENT_CONTAINER_PERSISTENT_ID = "com.apple.android.music.playback.metadata.CURRENT_CONTAINER_PERSISTENT_ID"

    // 专辑/艺术家相关
    const val ALBUM_ID = "com.apple.android.music.playback.metadata.ALBUM_ID"
    const val ALBUM_EDITORIAL_VIDEOS = "com.apple.android.music.playback.metadata.ALBUM_EDITORIAL_VIDEOS"
    const val ARTIST_ID = "com.apple.android.music.playback.metadata.ARTIST_ID"
    /**
     * Read as a long, not as a string.
     */
    const val ARTWORK_BACKGROUND_COLOR = "com.apple.android.music.playback.metadata.ARTWORK_BACKGROUND_COLOR"
    /**
     * The only key read from the raw Bundle rather than through MediaMetadataCompat.
     */
    const val ARTWORK_JOE_COLORS = "com.apple.android.music.playback.metadata.ARTWORK_JOE_COLORS"
    const val CUSTOM_LYRICS = "com.apple.android.music.playback.metadata.CUSTOM_LYRICS"

    // 开关类/状态字段
    const val HAS_CUSTOM_LYRICS = "com.apple.android.music.playback.metadata.HAS_CUSTOM_LYRICS"
    /**
     * Each flag in this group becomes true only when its stored long equals 1.
     */
    const val HAS_LYRICS = "com.apple.android.music.playback.metadata.HAS_LYRICS"
    const val IN_LIBRARY = "com.apple.android.music.playback.metadata.IN_LIBRARY"
    const val IS_LIBRARY_ITEM = "com.apple.android.music.playback.metadata.IS_LIBRARY_ITEM"
    const val IS_LIVE_RADIO_STATION = "com.apple.android.music.playback.metadata.IS_LIVE_RADIO_STATION"
    const val IS_PLAYLIST_COLLABORATIVE = "com.apple.android.music.playback.metadata.IS_PLAYLIST_COLLABORATIVE"
    const val IS_VOCAL_ATTENUATION_ALLOWED = "com.apple.android.music.playback.metadata.IS_VOCAL_ATTENUATION_ALLOWED"

    // 其他字段
    const val ITEM_QUEUE_ID = "com.apple.android.music.playback.metadata.ITEM_QUEUE_ID"
    /**
     * A count read as a long, which is 0 when the key is absent.
     */
    const val ITEM_REACTION_COUNT = "com.apple.android.music.playback.metadata.ITEM_REACTION_COUNT"
    const val LIKE_STATE = "com.apple.android.music.playback.metadata.LIKE_STATE"
    const val MEDIA_ITEM_TYPE = "com.apple.android.music.playback.metadata.MEDIA_ITEM_TYPE"
    /**
     * Read as a long, like the other persistent ids.
     */
    const val PERSISTENT_ID = "com.apple.android.music.playback.metadata.PERSISTENT_ID"
    const val RADIO_LIKE_STATE = "com.apple.android.music.playback.metadata.RADIO_LIKE_STATE"
    const val SHOW_COMPOSER_AS_ARTIST = "com.apple.android.music.playback.metadata.SHOW_COMPOSER_AS_ARTIST"
    const val STATION_PROVIDER_NAME = "com.apple.android.music.playback.metadata.STATION_PROVIDER_NAME"

    // 播放相关字段
    const val PLAYLIST_ITEM_PERSISTENT_ID = "com.apple.android.music.playback.metadata.PLAYLIST_ITEM_PERSISTENT_ID"

    /**
     * These constants keep a METADATA_KEY_ prefix inside the key string as well, and the matching
     * AppleMusicExtra fields carry it too.
     */
    const val METADATA_KEY_AUDIO_FLAVOR = "com.apple.android.music.playback.metadata.METADATA_KEY_AUDIO_FLAVOR"
    const val METADATA_KEY_IS_FROM_CONTINUOUS_PLAYBACK = "com.apple.android.music.playback.metadata.METADATA_KEY_IS_FROM_CONTINUOUS_PLAYBACK"
    const val METADATA_KEY_PLAYBACK_ENDPOINT_TYPE = "com.apple.android.music.playback.metadata.METADATA_KEY_PLAYBACK_ENDPOINT_TYPE"
    const val METADATA_KEY_STREAM_TYPE = "com.apple.android.music.playback.metadata.METADATA_KEY_STREAM_TYPE"
    /**
     * The stored long is narrowed to Int and then mapped through amContainerType.
     */
    const val CURRENT_CONTAINER_TYPE = "com.apple.android.music.playback.metadata.CURRENT_CONTAINER_TYPE"
    /**
     * Read as a long.
     */
    const val CONTAINER_COLLABORATOR_STATUS = "com.apple.android.music.playback.metadata.CONTAINER_COLLABORATOR_STATUS"
}
