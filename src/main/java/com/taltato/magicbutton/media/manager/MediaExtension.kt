/*
 * Turns media sessions into MediaSessionApp and MediaMetaData records. MediaSessionApp.create
 * resolves the package label and a cached PNG of the app icon via iconPath, then builds
 * MediaMetaData from the controller's current metadata. That step picks a per-app title through
 * getTitle, which reads and fills the shared mediaCache for one app, and writes the track artwork
 * to a PNG named from a Base64 key. Both icon writers use the magicButton folder under the app
 * cache dir, and focusController picks which session counts as active.
 */
package com.taltato.magicbutton.media.manager

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.media.session.MediaController
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Base64
import android.util.Log
import com.taltato.base.util.Logger
import com.taltato.generate.MediaMetaData
import com.taltato.generate.MediaSessionApp
import com.taltato.generate.PlayState
import com.taltato.log.FileLog
import com.taltato.magicbutton.constant.Constants
import com.taltato.magicbutton.media.apple.music.toAppleMusic
import com.taltato.magicbutton.util.MediaUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Date

// 最近的媒体元数据缓存,按 mediaId 和包名查找
val mediaCache = MediaConcurrentQueue()

// 写入文件日志,调试模式下同时输出到 logcat
private inline fun logi(message: () -> String) {
    val logger: com.taltato.log.Logger = Logger
    val tag = logger.TAG
    val depth = logger.depth
    // The message lambda runs only when logging is allowed, so callers build strings only then; an
    // empty message writes nothing to file or logcat.
    if (logger.isCanLogger(true)) {
        val msg = message()
        if (msg.isNotEmpty()) {
            val (prefix, location) = logger.getTrace(depth)
            FileLog.print(3, logger.sdf.format(Date()), tag, "$msg $location")
            if (logger.isDebug) {
                Log.i(tag + prefix, "$msg $location")
            }
        }
    }
}

/**
 * Wraps the same session through its token so the compat APIs used below can read it.
 */
fun MediaController.toMediaControllerCompat(context: Context): MediaControllerCompat {
    return MediaControllerCompat(context, MediaSessionCompat.Token.fromToken(sessionToken))
}

/**
 * The receiver is a package name; returns the path of a cached PNG of its app icon, or null on any
 * failure such as an unknown package. Characters other than letters, digits and underscore become
 * underscores, so com.foo.bar is stored as com_foo_bar.png.
 */
fun String.iconPath(context: Context): String? {
    try {
        // 创建缓存目录
        val cacheDir = File(context.cacheDir, "magicButton").apply {
            if (!exists()) mkdirs()
        }
        // 过滤无效的文件名
        val fileName = this.replace(Regex("[^a-zA-Z0-9_]"), "_") + ".png"
        return File(cacheDir, fileName).apply { // 直接使用 apply 简化实例初始化
            // Since apply is inline, this return leaves iconPath itself, so an icon written once
            // is reused and never re-rendered.
            if (exists()) return absolutePath // 已存在则直接返回
            // 处理图标
            context.packageManager.getApplicationIcon(this@iconPath).let { drawable ->
                val bitmap = if (drawable is BitmapDrawable) drawable.bitmap else {
                    // Non-bitmap drawables are drawn at their intrinsic size; a size of zero or
                    // below makes createBitmap throw, which the catch turns into null.
                    Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    ).also { bm ->
                        Canvas(bm).also {
                            drawable.setBounds(0, 0, it.width, it.height)
                            drawable.draw(it)
                        }
                    }
                }
                // 保存 PNG 格式
                FileOutputStream(this).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
            }
        }.absolutePath
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/**
 * Called on a track title, not a package name; the match is exact and case-sensitive.
 */
fun String.isNTSRadio(): Boolean {
    return this == "NTS Radio"
}

fun String.isQQMusic(): Boolean {
    return this == Constants.QQ_MUSIC_PACKAGE
}

fun String.isSpotify(): Boolean {
    return this == Constants.SPOTIFY
}

fun String.isLanRenTingShu(): Boolean {
    return this == Constants.BUBEI_TINGSHU
}

/**
 * Picks the title source per package: the QQ Music extra title only needs to be non-empty, while
 * the album-first branches treat blank values as missing, so an album of only spaces falls back to
 * the plain title.
 */
fun MediaMetadataCompat.getTitle(
    packageName: String,
    mediaId: String?,
    state: PlayState = PlayState.NONE
): String? {
    return when {
        packageName.isQQMusic() -> {

            // 尝试多个可能的标题来源
            getString(Constants.QQ_MUSIC_EXTRA_UCAR_TITLE)?.takeIf { it.isNotEmpty() }
                ?: getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        }
        // 懒人听书,优先显示专辑名
        packageName.isLanRenTingShu() -> {
            getString(MediaMetadataCompat.METADATA_KEY_ALBUM)?.takeIf { it.isNotBlank() }
                ?: getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        }

        //酷狗音乐,依次尝试专辑、专辑艺人、标题
        packageName == Constants.KUGOU_MUSCI -> {
            getString(MediaMetadataCompat.METADATA_KEY_ALBUM)?.takeIf { it.isNotBlank() }
                ?: getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST)?.takeIf { it.isNotBlank() }
                ?: getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        }
        //缓存为空时使用艺人名,否则使用描述标题,按 mediaId 缓存
        packageName == Constants.LUNA_MUSCI -> {
            // Size is read before any insertion: when the whole cache is empty the first title
            // comes from the artist, otherwise from the description title. Each mediaId is cached
            // once, so later calls return that first title even if the metadata changes.
            val currentSize = mediaCache.size()
            val mediaMetaData = mediaCache.getById(mediaId, packageName)
            if (mediaMetaData == null) {
                val currentTitle = if (currentSize > 0) {
                    description.title.toString()
                } else {
                    getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
                       ?: getString(MediaMetadataCompat.METADATA_KEY_TITLE)
                }
                // add drops items with a null mediaId, so for such tracks nothing is cached and
                // the artist or title fallback below runs on every call.
                mediaCache.add(
                    MediaMetaData(
                        packageName = packageName,
                        mediaId = mediaId,
                        title = currentTitle
                    )
                )
            }
            val cachedTitle = mediaCache.getById(mediaId, packageName)?.title
            cachedTitle ?: getString(MediaMetadataCompat.METADATA_KEY_ARTIST) ?: getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        }

        // 其他应用,默认显示Title
        else -> getString(MediaMetadataCompat.METADATA_KEY_TITLE)
    }
}

fun MediaMetaData.Companion.create(
    context: Context,
    appName: String?,
    packageName: String,
    appIcon: String?,
    meta: MediaMetadataCompat,
    state: PlayState = PlayState.NONE
): MediaMetaData {
    val mediaId:String? = meta.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
    val mediaUri: String? = meta.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
    val title = meta.getTitle(packageName, mediaId)
    val artist = meta.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
    val album = meta.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)
    // NTS Radio is detected from the resolved title; it changes both the file key and whether an
    // existing icon file is overwritten.
    val isNTSRadio = title?.isNTSRadio() ?: false
    // 创建缓存目录
    val cacheDir = File(context.cacheDir, "magicButton").apply {
        if (!exists()) mkdirs()
    }
    // 保存图标
    // 先尝试获取 mediaId
    // 再尝试获取 mediaUri
    // 最后尝试标题+专辑+作者
    val encodeName  = if (mediaId != null) {
        mediaId
    } else if (mediaUri != null) {
        mediaUri
    } else if (isNTSRadio) {//NTS电台
        title + album + artist
    } else {
        title
    }
    logi { "MediaMetaData encodeName: $encodeName, $title, $packageName, $mediaId, ${meta.description.title}" }
    // The chosen name is Base64-encoded URL-safe without line breaks, then other characters become
    // underscores: a mediaId of ab encodes to YWI= and becomes YWI_. Only a null name falls back
    // to the current time in milliseconds, giving a new file per call.
    val encode:String = encodeName?.toByteArray()?.
    let { Base64.encode(it, Base64.URL_SAFE or Base64.NO_WRAP).toString(Charsets.UTF_8) }?:
    System.currentTimeMillis().toString()
    val key = encode.replace(Regex("[^a-zA-Z0-9_]"), "_").let { if (it.length > 100) it.take(100) else it }
    // 没有图标或写入失败时为 null
    val iconPath = if (key.isNotEmpty()) {
        val iconFile = File(cacheDir, "media_icon_$key.png")
        val absolutePath = iconFile.absolutePath
        // An existing file is reused except for NTS Radio, where it is rewritten each call; when a
        // write is needed and the metadata has no icon bitmap, the path is null.
        if (!iconFile.exists() || isNTSRadio) {
            meta.description.iconBitmap?.let { bitmap ->
                try {
                    logi { "MediaMetaData create : $iconFile" }
                    FileOutputStream(iconFile).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    }
                    absolutePath
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        } else {
            logi { "MediaMetaData iconFile exist: $iconFile" }
            absolutePath
        }
    } else null
    val appleMusic = meta.toAppleMusic()

    return MediaMetaData(
        packageName = packageName,
        appName = appName,
        mediaId = mediaId,
        mediaUri = mediaUri,
        title = title,
        artist = artist,
        album = album,
        albumArtUrl = iconPath,
        appleMusic = appleMusic,
        appIcon = appIcon,
        state = state
    )
}

/**
 * Builds one session record from a compat controller, reading package details, app icon, current
 * metadata and playback state at call time.
 */
fun MediaSessionApp.Companion.create(
    controller: MediaControllerCompat,
    context: Context
): MediaSessionApp {
    val packageName = controller.packageName

    // An unknown package only leaves appName null; the icon and metadata steps still run.
    val applicationInfo = try {
        context.packageManager.getApplicationInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("MediaSessionApp", "Unable to load package details")
        null
    }

    val appIcon = packageName.iconPath(context)
    val appName = if (applicationInfo != null) {
        context.packageManager.getApplicationLabel(applicationInfo).toString()
    } else {
        null
    }

    // Every record built here is marked active.
    val appActive = true
    val mediaMetaData = try {
        // A missing app icon path reaches the metadata as an empty string while the record keeps
        // null; any exception while building metadata yields null metaData.
        controller.metadata?.let { meta -> MediaMetaData.create(context, appName, packageName, appIcon ?: "", meta) }
    } catch (e: Exception) {
        null
    }
    val mediaSessionTime = System.currentTimeMillis()
    // A missing playback state passes null to the mapper.
    val state = MediaUtils.playbackStateToChannel(controller.playbackState?.state)

    return MediaSessionApp(
        packageName = packageName,
        iconPath = appIcon,
        appName = appName,
        isActive = appActive,
        state = state,
        addedTime = mediaSessionTime,
        metaData = mediaMetaData
    )
}

/**
 * Returns the first ready session in list order whose state is playing, buffering, fast-forwarding
 * or rewinding; paused, stopped or stateless sessions are never chosen.
 */
fun List<MediaControllerCompat>.focusController(): MediaControllerCompat? = find { controller ->
    controller.isSessionReady && (controller.playbackState?.state in listOf(
        PlaybackStateCompat.STATE_PLAYING,
        PlaybackStateCompat.STATE_BUFFERING,
        PlaybackStateCompat.STATE_FAST_FORWARDING,
        PlaybackStateCompat.STATE_REWINDING
    ))
}
