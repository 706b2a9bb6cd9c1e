/*
 * Records media player container settings, each under its own jsonInfo key: a display ratio
 * wrapped as a FLOAT ParamInfo, track metadata, playing position and state, and a widget id.
 */
package com.taltato.cardtransform.info

import com.taltato.cardtransform.type.ParamType

class MediaPlayerContainerInfo : ViewInfo {

    constructor(viewId: Int, viewType: String = "media_player_container_view") : super(viewId, viewType)

    // 设置显示比例
    fun setDisplayRatio(ratio: Float) {
        jsonInfo.put("setDisplayRatio", ParamInfo(ParamType.FLOAT, ratio))
    }

    /**
     * @param musicName        歌名
     * @param artistName    歌手
     * @param albumName        专辑名
     * @param musicDuration    歌曲总时长
     * @param packageName    播放器的包名
     */
    fun setMusicInfo(
        musicName: String,
        artistName: String?,
        albumName: String?,
        musicDuration: Int,
        packageName: String?
    ) {
        // All five fields are written on each call. The nullable ones are passed as they are, not
        // replaced with JSONObject.NULL as ImageInfo does for a null blend mode.
        jsonInfo.put("music_name", musicName)
        jsonInfo.put("artist_name", artistName)
        jsonInfo.put("album_name", albumName)
        jsonInfo.put("music_duration", musicDuration)
        jsonInfo.put("music_package_name", packageName)
    }

    /**
     * 设置音乐播放进度
     */
    fun setMusicPlayingPosition(position: Int) {
        jsonInfo.put("setMusicPlayingPosition", position)
    }

    fun setMusicPlayingState(playingState: Int) {
        jsonInfo.put("setMusicPlayingState", playingState)
    }

    // 设置widgetId
    fun setWidgetId(widgetId: Int) {
        jsonInfo.put("setWidgetId", widgetId)
    }

}
