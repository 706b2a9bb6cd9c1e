package com.taltato.earbase.widget.news

import android.support.v4.media.session.MediaSessionCompat

/**
 * PlaybackStateWatch
 *
 * 播放状态观察函数，将当前读取到的媒体播放状态交给 playbackStateToWatch。
 *
 * @param currentPlayTime 当前读取到的播放时间
 * @param currentState 当前的播放状态
 * @param position 当前播放的索引
 * @param queue 当前的播放队列
 * @param duration 当前播放对象的总时长
 */
fun playbackStateWatch(
    currentPlayTime: Long,
    currentState: Int?,
    position: Int,
    queue: List<MediaSessionCompat.QueueItem>?,
    duration: Long?
) {
    // Forwards the arguments unchanged and in the same order; a null state or duration is passed
    // on as null, not defaulted.
    NewsMedia3Manager.playbackStateToWatch(
        currentPlayTime,
        currentState,
        position,
        queue,
        duration
    )
}
