package com.taltato.earbase.widget.news

import android.support.v4.media.session.MediaSessionCompat

/**
 * PlaybackStateWatchLate
 *
 * 播放状态观察函数，将读取到的媒体播放状态交给 playbackStateToWatch。
 *
 * @param currentPlayTime 读取到的播放时间
 * @param currentState 读取到的播放状态
 * @param position 读取到的播放索引
 * @param queue 读取到的播放队列
 * @param duration 读取到的播放对象总时长
 */

fun playbackStateWatchLate(
    currentPlayTime: Long,
    currentState: Int?,
    position: Int,
    queue: List<MediaSessionCompat.QueueItem>?,
    duration: Long?
) {
    // Unlike delayedPlaybackReset, this neither waits nor clears lastPlayTime and lastStopTime;
    // the values go to playbackStateToWatch as given.
    NewsMedia3Manager.playbackStateToWatch(
        currentPlayTime,
        currentState,
        position,
        queue,
        duration
    )

}
