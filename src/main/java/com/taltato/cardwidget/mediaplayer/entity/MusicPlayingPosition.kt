package com.taltato.cardwidget.mediaplayer.entity

import android.os.Bundle
import com.taltato.commBase.mediaplayer.entity.IMusicDataDTO

/** The playing track's position, in milliseconds. */
data class MusicPlayingPosition(val playingPosition: Int) : IMusicDataDTO {
    companion object {
        private const val KEY_PLAYING_POSITION = "playingPosition"

        fun belongTo(data: Bundle): Boolean = data.containsKey(KEY_PLAYING_POSITION)

        fun parseData(bundle: Bundle): IMusicDataDTO = MusicPlayingPosition(bundle.getInt(KEY_PLAYING_POSITION))
    }
}
