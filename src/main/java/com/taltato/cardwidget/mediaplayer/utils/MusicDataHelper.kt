/*
 * Keeps one process-wide copy of the latest music bundles, plus an enabled flag and a music
 * identity for each widget. cacheData sorts an incoming Bundle into one of three slots using the
 * same belongTo checks that parseMusicData uses. getAppName and getPlaybackState parse their slot
 * again on every call instead of keeping parsed objects. clearCachedData resets all of this state
 * together.
 */
package com.taltato.cardwidget.mediaplayer.utils

import android.os.Bundle
import android.util.SparseArray
import com.taltato.cardwidget.mediaplayer.entity.MusicPlaybackState
import com.taltato.cardwidget.mediaplayer.entity.MusicPlayingPosition
import com.taltato.commBase.mediaplayer.entity.IMusicDataDTO
import com.taltato.commBase.mediaplayer.entity.MusicMetaData

object MusicDataHelper {

    /**
     * Ids that were never set give null from isWidgetEnabled, which is not the same as false.
     */
    private val widgetsEnableRecords = mutableMapOf<Int, Boolean>()
    private var musicMetaData: Bundle? = null
    private var musicPlaybackState: Bundle? = null
    private var playingPosition: Bundle? = null
    private val musicIdentifyMap = SparseArray<String>(1) // associate widgetId -> music identity

    /**
     * The checks run in order and the first match wins. A newer bundle of the same kind replaces
     * the stored reference, and a bundle that matches no kind is dropped.
     */
    fun cacheData(bundleData: Bundle) {
        when {
            MusicMetaData.belongTo(bundleData) -> musicMetaData = bundleData
            MusicPlaybackState.belongTo(bundleData) -> musicPlaybackState = bundleData
            MusicPlayingPosition.belongTo(bundleData) -> playingPosition = bundleData
            else -> {}
        }
    }

    fun getCachedData(): Triple<Bundle?, Bundle?, Bundle?> {
        return Triple(musicMetaData, musicPlaybackState, playingPosition)
    }

    fun getAppName(): String? {
        // Null when no metadata is cached, or when parsing does not yield a MusicMetaData.
        return musicMetaData?.run { (parseMusicData(this) as? MusicMetaData)?.packageName }
    }

    fun getPlaybackState(): Int? {
        return musicPlaybackState?.run { (parseMusicData(this) as? MusicPlaybackState)?.state }
    }

    /**
     * The bundles are emptied in place, not set to null. getCachedData keeps returning the same
     * non-null, now empty Bundles, and any other holder of those references sees them emptied.
     */
    fun clearCachedData() {
        widgetsEnableRecords.clear()
        musicMetaData?.clear()
        musicPlaybackState?.clear()
        playingPosition?.clear()
        musicIdentifyMap.clear()
    }

    /**
     * Uses the same check order as cacheData, so a bundle is parsed as the kind it would be cached
     * under.
     */
    fun parseMusicData(bundleData: Bundle): IMusicDataDTO? {
        return when {
            MusicMetaData.belongTo(bundleData) -> MusicMetaData.parseData(bundleData)
            MusicPlaybackState.belongTo(bundleData) -> MusicPlaybackState.parseData(bundleData)
            MusicPlayingPosition.belongTo(bundleData) -> MusicPlayingPosition.parseData(bundleData)
            else -> null
        }
    }

    fun setWidgetEnabled(widgetId: Int, enabled: Boolean) {
        widgetsEnableRecords[widgetId] = enabled
    }

    fun isWidgetEnabled(widgetId: Int) = widgetsEnableRecords[widgetId]

    fun markMusicFlag(widgetId: Int, data: MusicMetaData) {
        // A later call for the same widget replaces its earlier identity.
        musicIdentifyMap.put(widgetId, data.getMusicIdentity())
    }

    fun getMusicFlag(widgetId: Int): String? {
        return musicIdentifyMap.get(widgetId)
    }
}
