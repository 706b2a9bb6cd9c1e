/*
 * Holds one media item's track details, artwork and play state as reported by a media session, and
 * builds those values from a MediaMetadata. The companion extensions work out the title, artist,
 * artwork hash and a package-prefixed unique id, choosing per-package rules by package name. The
 * artwork hash from getBitmapData feeds getUniqueId as its fallback. equals and hashCode cover
 * identity, artwork and play state, while the equalsWith methods drop or swap single fields so a
 * play-state change can be told apart from an artwork change.
 */
package com.taltato.link.media.browser

import android.graphics.Bitmap
import android.media.MediaMetadata
import android.net.Uri
import android.text.TextUtils
import com.taltato.link.media.util.LruCacheMap
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.Objects

/**
 * Implements Cloneable so that clone can rely on Object.clone.
 */
class XMediaData : Cloneable {
    var songName: String = ""
    var albumName: String = ""
    var artistName: String = ""
    var albumArtUri: String = ""
    var displayIconUri: String = ""
    var displayIconBitmap: Bitmap? = null
    var albumArtBitmap: Bitmap? = null
    var artistBitmap: Bitmap? = null
    var artUri: String = ""
    var albumArtistName: String = ""
    var pkgName: String = ""
    var mediaId: String = ""
    var uniqueId: String = ""
    var bitmapUniqueId: String = ""
    var isPlaying: Boolean = false
    var isPlaceHolder: Boolean = false
    /**
     * Set when the object is created; no shown method refreshes it, and clone keeps the original
     * stamp.
     */
    var updateTime: Long = System.currentTimeMillis()

    constructor()

    constructor(
        pkgName: String,
        uniqueId: String,
        bitmapUniqueId: String,
        albumArtBitmap: Bitmap?,
        songName: String,
        isPlaceHolder: Boolean,
        albumArtUri: String,
        isPlaying: Boolean,
        artistName: String
    ) {
        this.pkgName = pkgName
        this.uniqueId = uniqueId
        this.bitmapUniqueId = bitmapUniqueId
        this.albumArtBitmap = albumArtBitmap
        this.songName = songName
        this.isPlaceHolder = isPlaceHolder
        this.albumArtUri = albumArtUri
        this.isPlaying = isPlaying
        this.artistName = artistName
    }

    /**
     * Only albumArtUri and albumArtBitmap count, so an item with just artUri or displayIconUri has
     * no icon here.
     */
    fun hasIcon(): Boolean = albumArtUri.isNotEmpty() || albumArtBitmap != null

    fun hasBitmap(): Boolean = albumArtBitmap != null

    fun updatePlayState(play: Boolean) {
        this.isPlaying = play
    }

    /**
     * Makes a shallow copy, so the bitmap fields of the copy point to the same Bitmap objects as
     * the original.
     */
    public override fun clone(): XMediaData = super.clone() as XMediaData

    /**
     * Uses the same six fields as equals, so equal items hash alike; songName, albumName, the
     * bitmaps and updateTime are ignored by both.
     */
    override fun hashCode(): Int =
        Objects.hash(isPlaying, uniqueId, albumArtUri, bitmapUniqueId, artistName, pkgName)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XMediaData) return false
        return isPlaying == other.isPlaying &&
            uniqueId == other.uniqueId &&
            albumArtUri == other.albumArtUri &&
            bitmapUniqueId == other.bitmapUniqueId &&
            artistName == other.artistName &&
            pkgName == other.pkgName
    }

    fun equalsWithNoState(other: XMediaData?): Boolean {
        if (this === other) return true
        if (other == null) return false
        return uniqueId == other.uniqueId &&
            albumArtUri == other.albumArtUri &&
            bitmapUniqueId == other.bitmapUniqueId &&
            artistName == other.artistName &&
            pkgName == other.pkgName
    }

    /**
     * True only for the same item (same id, URI, artist and package) whose artwork hash differs
     * while both sides still have an icon, which is a pure artwork swap. Play state is not
     * compared.
     */
    fun equalsWithChangeBitmap(other: XMediaData?): Boolean {
        if (this === other) return true
        if (other == null) return false
        return uniqueId == other.uniqueId &&
            albumArtUri == other.albumArtUri &&
            bitmapUniqueId != other.bitmapUniqueId &&
            hasIcon() &&
            other.hasIcon() &&
            artistName == other.artistName &&
            pkgName == other.pkgName
    }

    /**
     * Compares play state but, unlike equals, leaves artistName out.
     */
    fun equalsWithState(other: XMediaData?): Boolean {
        if (this === other) return true
        if (other == null) return false
        return uniqueId == other.uniqueId &&
            albumArtUri == other.albumArtUri &&
            bitmapUniqueId == other.bitmapUniqueId &&
            pkgName == other.pkgName &&
            isPlaying == other.isPlaying
    }

    override fun toString(): String =
        "isPlaying:$isPlaying,songName:$songName,artistName:$artistName," +
            "albumName:$albumName,pkgName:$pkgName,uniqueId:$uniqueId," +
            "albumArtBitmap:$albumArtBitmap,albumArtUri:$albumArtUri," +
            "bitmapUniqueId:$bitmapUniqueId"

    companion object {
        // 包名
        val QQ_MUSIC_PACKAGE = "com.tencent.qqmusic"
        val BUBEI_TINGSHU = "bubei.tingshu"
        val LUNA_MUSCI = "com.luna.music"
        val KUGOU_MUSCI = "com.kugou.android"

        // meta data
        val META_DATA_STOP = "stop"
        val META_DATA_CHANGE_SONG = "changeSong"
        val META_DATA_CHANGE_URI = "changeURI"
        val META_DATA_PAUSE = "pause"
        val META_DATA_PLAY = "play"
        val META_DATA_CHANGE_SESSION = "changeSession"
        val META_DATA_FORCE_STOP = "forceStop"

        val QQ_MUSIC_EXTRA_UCAR_TITLE = "ucar.media.metadata.UCAR_TITLE"

        /**
         * Lives in the companion, so it is shared by every instance and can be reassigned; it is
         * created with argument 2.
         */
        var lunaMusicMap: LruCacheMap<String, XMediaData> = LruCacheMap(2)

        private val ART_URIS = arrayOf(
            MediaMetadata.METADATA_KEY_ALBUM_ART_URI,
            MediaMetadata.METADATA_KEY_ART_URI,
            MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI
        )

        /**
         * Encodes the bitmap losslessly as PNG and hashes those bytes, so equal pixel content
         * gives the same 32-character lowercase hex string, two digits per digest byte. Returns
         * null for a null bitmap or if encoding or hashing throws.
         */
        fun getBitmapMd5(bitmap: Bitmap?): String? {
            if (bitmap == null) return null
            return try {
                val byteArrayOutputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                val messageDigest = MessageDigest.getInstance("MD5")
                messageDigest.digest(byteArrayOutputStream.toByteArray())
                    .joinToString("") { "%02x".format(it) }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns (hash, bitmap to keep, dropped flag). The hash is empty when there is no icon
         * bitmap, and it is returned even when the bitmap is dropped, so callers can still use it
         * as an id.
         */
        fun MediaMetadata.getBitmapData(packageName: String): Triple<String, Bitmap?, Boolean> {
            val displayIconBitmap = this.description.iconBitmap
            val bitmapUniqueId: String = getBitmapMd5(displayIconBitmap) ?: ""
            // QQ Music sends a fixed placeholder icon; it is recognised by its MD5 and dropped
            val qqQUeue = (packageName == QQ_MUSIC_PACKAGE &&
                "9351788d73e472a71cace7697acddaed" == bitmapUniqueId)
            val bitmap = if (qqQUeue) null else displayIconBitmap
            return Triple(bitmapUniqueId, bitmap, qqQUeue)
        }

        /**
         * Prefers the media id from the metadata. If that is absent, it hashes the song name after
         * turning "/" into "_" and removing spaces. The hash always has 32 characters, so the
         * bitmap-hash fallback applies only when a supplied media id is "-1" or shorter than 4: id
         * "12" with bitmap hash h gives "pkg_h", and with a null hash gives "pkg_". The result
         * always carries the package name and an underscore as prefix.
         */
        fun MediaMetadata.getUniqueId(
            packageName: String,
            songName: String,
            bitmapUniqueId: String?
        ): String {
            var uniqueId = this.getString(MediaMetadata.METADATA_KEY_MEDIA_ID) ?: ""
            if (uniqueId.isEmpty()) {
                val messageDigest = MessageDigest.getInstance("MD5")
                uniqueId = messageDigest.digest(
                    songName.replace("/", "_").replace(" ", "").toByteArray()
                ).joinToString("") { "%02x".format(it) }
            }
            if (uniqueId.isEmpty() || uniqueId == "-1" || uniqueId.length < 4) {
                uniqueId = bitmapUniqueId ?: ""
            }
            return "${packageName}_$uniqueId"
        }

        /**
         * The title source depends on the package. For QQ_MUSIC_PACKAGE a non-empty UCAR title
         * wins; for BUBEI_TINGSHU a non-empty album name replaces the title; for LUNA_MUSCI the
         * description title is used unconditionally. A literal "null" result becomes an empty
         * string.
         */
        fun MediaMetadata.getSongNameTitle(packageName: String): String {
            var songName = this.getString(MediaMetadata.METADATA_KEY_TITLE) ?: ""
            when {
                packageName.isQQMusic() -> {
                    val ucarTitle = this.getString(QQ_MUSIC_EXTRA_UCAR_TITLE) ?: ""
                    if (ucarTitle.isNotEmpty()) songName = ucarTitle
                }
                packageName.isLanRenTingShu() -> {
                    val albumName = this.getString(MediaMetadata.METADATA_KEY_ALBUM) ?: ""
                    if (albumName.isNotEmpty()) songName = albumName
                }
                packageName == LUNA_MUSCI -> {
                    songName = this.description.title.toString()
                }
            }
            return if (songName == "null") "" else songName
        }

        fun MediaMetadata.getArtistName(): String =
            this.getString(MediaMetadata.METADATA_KEY_ARTIST) ?: ""

        fun String.isQQMusic(): Boolean = this == QQ_MUSIC_PACKAGE

        fun String.isLanRenTingShu(): Boolean = this == BUBEI_TINGSHU

        /**
         * Checks the album-art, art and display-icon URI keys in that order and stops at the first
         * non-empty one. That URI is returned only if its scheme starts with "http", which also
         * covers https; otherwise null comes back without trying later keys. Only the URI string
         * is returned, and no bitmap is loaded here.
         */
        fun MediaMetadata.loadBitmapFromUri(): String? {
            for (artUri in ART_URIS) {
                val uriString = this.getString(artUri)
                if (!TextUtils.isEmpty(uriString)) {
                    val uri = Uri.parse(uriString!!)
                    return if (uri.scheme == null) {
                        null
                    } else if (uri.scheme?.startsWith("http") == true) {
                        uriString
                    } else {
                        null
                    }
                }
            }
            return null
        }
    }
}
