package com.taltato.cardwidget.mediaplayer

import com.taltato.commBase.mediaplayer.entity.MusicMetaData

/** What the music service reports, as shown by the player's views. */
interface IMediaMetaDataChanged {
    fun updateMusicMetaData(data: MusicMetaData, initial: Boolean)

    fun updateMusicPosition(progress: Int)

    fun updatePlayBackState(playState: Int)
}
