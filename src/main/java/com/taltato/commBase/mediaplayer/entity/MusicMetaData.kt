/*
 * Carries now-playing track metadata and rebuilds it from a Bundle: belongTo checks whether a
 * Bundle holds this data, and parseData reads each field by its key, with defaults for absent
 * ones. Two methods derive identities for telling tracks and album art apart. Duration, app icon,
 * launch intent and playback actions are left out of both identities.
 */
package com.taltato.commBase.mediaplayer.entity

import android.app.PendingIntent
import android.graphics.drawable.Icon
import android.os.Bundle

data class MusicMetaData(
    val musicName: String,
    val artistName: String?,
    val albumName: String?,
    val albumIcon: Icon?,
    val appIcon: Icon?,
    val musicDuration: Int = 0,
    val packageName: String?,
    val launchPendingIntent: PendingIntent? = null,
    val supportPlaybackActions: Byte = Byte.MIN_VALUE,
    val albumIconUri1: String? = null,
    val albumIconUri2: String? = null,
    val albumIconUri3: String? = null,
) : IMusicDataDTO {

    companion object {
        private const val KEY_MUSIC_NAME = "musicName"
        private const val KEY_ARTIST_NAME = "artistName"
        private const val KEY_ALBUM_NAME = "albumName"
        private const val KEY_ALBUM_ICON = "albumIcon"
        private const val KEY_APP_ICON = "appIcon"
        private const val KEY_MUSIC_DURATION = "musicDuration"
        private const val KEY_PACKAGE_NAME = "packageName"
        private const val KEY_LAUNCH_INTENT = "pendingIntent"
        private const val KEY_PLAYBACK_ACTIONS = "playbackActions"

        /**
         * Bundle keys for the three album art URIs, read into albumIconUri1 to albumIconUri3.
         */
        private const val KEY_ALBUM_ART_URI = "album_art_uri"

        private const val KEY_ART_URI = "art_uri"

        private const val KEY_DISPLAY_ICON_URI = "display_icon_uri"

        /**
         * 判断 extras 是不是这个类的数据
         */
        fun belongTo(data: Bundle): Boolean {
            // Only the musicName key is checked, so the other keys may be absent.
            return data.containsKey(KEY_MUSIC_NAME)
        }

        /**
         * 从 extras 中解析出数据
         */
        fun parseData(bundle: Bundle): IMusicDataDTO {
            // An absent name becomes an empty string, since musicName is non-null.
            val musicName = bundle.getString(KEY_MUSIC_NAME) ?: ""
            val artistName = bundle.getString(KEY_ARTIST_NAME)
            val albumName = bundle.getString(KEY_ALBUM_NAME)
            // The typed getParcelable overload needs API level 33 and yields null when the key is
            // absent or holds another type.
            val albumIcon = bundle.getParcelable(KEY_ALBUM_ICON, Icon::class.java)
            val appIcon = bundle.getParcelable(KEY_APP_ICON, Icon::class.java)
            // An absent duration reads as 0, matching the constructor default.
            val musicDuration = bundle.getInt(KEY_MUSIC_DURATION)
            val packageName = bundle.getString(KEY_PACKAGE_NAME)
            val launchPendingIntent = bundle.getParcelable(KEY_LAUNCH_INTENT, PendingIntent::class.java)
            // Byte.MIN_VALUE, the constructor default, is kept when the key is absent.
            val supportPlaybackActions = bundle.getByte(KEY_PLAYBACK_ACTIONS, Byte.MIN_VALUE)
            val albumIconUri1 = bundle.getString(KEY_ALBUM_ART_URI)
            val albumIconUri2 = bundle.getString(KEY_ART_URI)
            val albumIconUri3 = bundle.getString(KEY_DISPLAY_ICON_URI)
            return MusicMetaData(
                musicName = musicName,
                artistName = artistName,
                albumName = albumName,
                albumIcon = albumIcon,
                appIcon = appIcon,
                musicDuration = musicDuration,
                packageName = packageName,
                launchPendingIntent = launchPendingIntent,
                supportPlaybackActions = supportPlaybackActions,
                albumIconUri1 = albumIconUri1,
                albumIconUri2 = albumIconUri2,
                albumIconUri3 = albumIconUri3,
            )
        }
    }

    /**
     * Null fields print as "null", so name "A" with nothing else gives "A_null_null_null".
     */
    fun getMusicIdentity(): String {
        return "${musicName}_${albumName}_${artistName}_${packageName}"
    }

    fun getAlbumIdentity(): Int {
        // Starts from the name hash and adds each other field's hash times 31, with Int overflow
        // wrapping around; null strings add 0.
        var result = musicName.hashCode()
        result += (artistName?.hashCode() ?: 0) * 31
        // A null albumIcon still contributes, since its string form is "null".
        result += (albumIcon.toString().hashCode()) * 31
        result += (albumName?.hashCode() ?: 0) * 31
        result += (packageName?.hashCode() ?: 0) * 31
        result += (albumIconUri1?.hashCode() ?: 0) * 31
        result += (albumIconUri2?.hashCode() ?: 0) * 31
        result += (albumIconUri3?.hashCode() ?: 0) * 31
        return result
    }
}
