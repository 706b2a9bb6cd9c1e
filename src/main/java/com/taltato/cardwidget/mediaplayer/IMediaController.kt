package com.taltato.cardwidget.mediaplayer

/** The player's controls, as the pager reports them to its container. */
interface IMediaController {
    fun onMusicSwitch(previous: Boolean)

    fun onPlayStateSwitch(play: Boolean)
}
