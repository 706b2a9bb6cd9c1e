/*
 * Reads a media session into a MediaMetaInfo snapshot, maps PlaybackStateCompat codes to the app's
 * PlayState or to log labels, and decides whether two snapshots differ enough to matter. The other
 * helpers query the system: launch intents, an app icon as downscaled PNG bytes via BitmapUtils,
 * this app's notification listener status and placed news widgets. No member keeps state between
 * calls.
 */
package com.taltato.magicbutton.util

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaMetadata
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.taltato.generate.PlayState
import com.taltato.magicbutton.media.entity.MediaMetaInfo
import com.taltato.smart.widgets.news.AiNewsWidgets

object MediaUtils {
    const val TAG = "MediaUtils"

    /**
     * 获取当前媒体项信息
     */
    fun fetchMediaInfo(mController: MediaControllerCompat?): MediaMetaInfo? {
        // A null controller or null playback state ends with null, but missing metadata does not:
        // every metadata field then becomes null while the state and action flags are still filled
        // in.
        if (mController == null) {
            Log.e(TAG, "Failed to update media info, null MediaController.")
            return null
        }

        val playbackState = mController.playbackState
        if (playbackState == null) {
            Log.e(TAG, "Failed to update media info, null PlaybackState.")
            return null
        }

        val mediaMetadata = mController.metadata
        val enabledActions = playbackState.actions
        // Each flag tests one bit of the actions mask; a mask holding only ACTION_PLAY and
        // ACTION_PREPARE sets isPlayEnabled and isPrepareEnabled and leaves the six search,
        // media-id and URI flags false.
        val isPrepareFromSearchEnabled = (enabledActions and PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH) != 0L
        val isPlayFromSearchEnabled = (enabledActions and PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH) != 0L
        val isPrepareFromMediaIdEnabled = (enabledActions and PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID) != 0L
        val isPlayFromMediaIdEnabled = (enabledActions and PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID) != 0L
        val isPrepareFromUriEnabled = (enabledActions and PlaybackStateCompat.ACTION_PREPARE_FROM_URI) != 0L
        val isPlayFromUriEnabled = (enabledActions and PlaybackStateCompat.ACTION_PLAY_FROM_URI) != 0L
        val isPrepareEnabled = (enabledActions and PlaybackStateCompat.ACTION_PREPARE) != 0L
        val isPlayEnabled = (enabledActions and PlaybackStateCompat.ACTION_PLAY) != 0L

        // Arguments are positional, so their order must match the MediaMetaInfo constructor
        // exactly; the raw state is collapsed through playbackStateToChannel before storing.
        return MediaMetaInfo(
            mediaMetadata?.getString(MediaMetadata.METADATA_KEY_MEDIA_ID),
            mediaMetadata?.getString(MediaMetadata.METADATA_KEY_MEDIA_URI),
            playbackStateToChannel(playbackState.state),
            mediaMetadata?.getString(MediaMetadata.METADATA_KEY_TITLE),
            mediaMetadata?.getString(MediaMetadata.METADATA_KEY_ARTIST),
            mediaMetadata?.getString(MediaMetadata.METADATA_KEY_ALBUM),
            mediaMetadata?.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI),
            mediaMetadata?.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART),
            isPrepareFromSearchEnabled,
            isPlayFromSearchEnabled,
            isPrepareFromMediaIdEnabled,
            isPlayFromMediaIdEnabled,
            isPrepareFromUriEnabled,
            isPlayFromUriEnabled,
            isPrepareEnabled,
            isPlayEnabled
        )
    }

    /**
     * 将播放状态转换为频道类型
     */
    fun playbackStateToChannel(playbackState: Int?): PlayState {
        if (playbackState == null) return PlayState.NONE

        // Transitional motion states count as playing, so STATE_BUFFERING or STATE_REWINDING give
        // PLAYING, while STATE_ERROR, STATE_CONNECTING and the skipping states fall through to
        // NONE, the same as a null input.
        return when (playbackState) {
            PlaybackStateCompat.STATE_NONE -> PlayState.NONE
            PlaybackStateCompat.STATE_STOPPED -> PlayState.STOPPED
            PlaybackStateCompat.STATE_PAUSED -> PlayState.PAUSED
            PlaybackStateCompat.STATE_FAST_FORWARDING -> PlayState.PLAYING
            PlaybackStateCompat.STATE_REWINDING -> PlayState.PLAYING
            PlaybackStateCompat.STATE_BUFFERING -> PlayState.PLAYING
            PlaybackStateCompat.STATE_PLAYING -> PlayState.PLAYING
            else -> PlayState.NONE
        }
    }

    /**
     * 将播放状态转换为名称
     */
    fun playbackStateToName(playbackState: Int?): String {
        if (playbackState == null) {
            return "!null!"
        }

        // Names states that playbackStateToChannel folds into NONE as well, so logs can tell them
        // apart; any other integer gets the unknown label.
        return when (playbackState) {
            PlaybackStateCompat.STATE_NONE -> "STATE_NONE"
            PlaybackStateCompat.STATE_STOPPED -> "STATE_STOPPED"
            PlaybackStateCompat.STATE_PAUSED -> "STATE_PAUSED"
            PlaybackStateCompat.STATE_PLAYING -> "STATE_PLAYING"
            PlaybackStateCompat.STATE_FAST_FORWARDING -> "STATE_FAST_FORWARDING"
            PlaybackStateCompat.STATE_REWINDING -> "STATE_REWINDING"
            PlaybackStateCompat.STATE_BUFFERING -> "STATE_BUFFERING"
            PlaybackStateCompat.STATE_ERROR -> "STATE_ERROR"
            PlaybackStateCompat.STATE_CONNECTING -> "STATE_CONNECTING"
            PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS -> "STATE_SKIPPING_TO_PREVIOUS"
            PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> "STATE_SKIPPING_TO_NEXT"
            PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM -> "STATE_SKIPPING_TO_QUEUE_ITEM"
            else -> "!Unknown State!"
        }
    }

    /**
     * 检查应用是否已安装
     */
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        val pm: PackageManager = context.packageManager
        // Presence is judged by a launch intent, so an installed package with no launcher activity
        // counts as not installed; a null packageName throws before the lookup.
        return pm.getLaunchIntentForPackage(packageName!!) != null
    }

    /**
     * 获取应用图标的字节数组
     */
    fun getAppIconBytes(context: Context, packageName: String?): ByteArray {
        // 获取PackageManager
        val packageManager = context.packageManager
        return try {
            // 获取ApplicationInfo对象
            val applicationInfo = packageManager.getApplicationInfo(
                packageName ?: "", 0
            )

            // 获取应用图标
            val icon = packageManager.getApplicationIcon(applicationInfo)
            // The icon is capped to app_icon_size by convertDrawable, then capped per side again
            // and PNG-encoded by bitmapCompressByteArray.
            val bitmap = icon?.let { BitmapUtils.convertDrawable(it, true) }
            BitmapUtils.bitmapCompressByteArray(bitmap)
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package yields the same fallback bytes that bitmapCompressByteArray
            // returns for a missing bitmap.
            e.printStackTrace()
            "".toByteArray()
        }
    }

    /**
     * 检查会话元数据是否发生变化
     */
    fun hasSessionMetaChanged(oldInfo: MediaMetaInfo?, newInfo: MediaMetaInfo?): Boolean {
        // With a null on either side the result is true only when exactly one is null; two nulls
        // count as unchanged.
        if (oldInfo == null || newInfo == null) {
            return oldInfo != newInfo
        }

        return oldInfo.mediaId != newInfo.mediaId ||
                oldInfo.state != newInfo.state ||
                oldInfo.title != newInfo.title ||
                oldInfo.artist != newInfo.artist ||
                oldInfo.album != newInfo.album ||
                (oldInfo.displayIcon == null) != (newInfo.displayIcon == null)
    }

    fun isNotifyEnable(context: Context): Boolean {

        // True only when this app's own package is among the packages enabled as notification
        // listeners.
        val enabledPackages = NotificationManagerCompat.getEnabledListenerPackages(context)
        if (enabledPackages.contains(context.packageName)) {
            // 已经开启
           return true
        }
       return false
    }
    fun hasNewsWidget(mContext: Context): Boolean {
        val appWidgetManager = mContext.getSystemService(AppWidgetManager::class.java)
        // Counts placed instances of the AiNewsWidgets provider; one or more gives true.
        val ids = appWidgetManager!!.getAppWidgetIds(
            ComponentName(
                mContext,
                AiNewsWidgets::class.java
            )
        )
        return ids.isNotEmpty()
     }
}
