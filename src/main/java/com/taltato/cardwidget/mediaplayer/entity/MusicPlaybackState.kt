package com.taltato.cardwidget.mediaplayer.entity

import android.os.Bundle
import com.taltato.commBase.mediaplayer.entity.IMusicDataDTO

/**
 * The music service's playback state. Its values are android.media.session.PlaybackState's
 * (none, stopped, paused, playing...); the service sends two of its own below zero: notification
 * access is missing, or the music service is disabled.
 */
data class MusicPlaybackState(val state: Int) : IMusicDataDTO {
    companion object {
        private const val KEY_PLAYBACK_STATE = "playbackState"

        const val STATE_NONE = 0
        const val STATE_PLAYING = 3
        const val STATE_NEED_NOTIFICATION_AUTH = -1
        const val STATE_MUSIC_SERVICE_DISABLED = -2

        fun belongTo(data: Bundle): Boolean = data.containsKey(KEY_PLAYBACK_STATE)

        fun parseData(bundle: Bundle): IMusicDataDTO = MusicPlaybackState(bundle.getInt(KEY_PLAYBACK_STATE))

        /** A media session is connected. */
        fun isConnected(state: Int): Boolean = state > STATE_NONE

        fun isPlaying(state: Int): Boolean = state == STATE_PLAYING

        fun needNotificationAuth(state: Int): Boolean = state == STATE_NEED_NOTIFICATION_AUTH

        fun needEnableMusicService(state: Int): Boolean = state == STATE_MUSIC_SERVICE_DISABLED
    }
}
