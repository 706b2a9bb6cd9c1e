package com.taltato.cardwidget.mediaplayer.entity

/** The playback actions that the track's app supports, one bit each (MusicMetaData.supportPlaybackActions). */
object PlaybackStateAction {
    const val ACTION_SKIP_TO_PREVIOUS = 0x01
    const val ACTION_SKIP_TO_NEXT = 0x02

    fun supportSlidePrevious(actions: Byte): Boolean = actions.toInt() and ACTION_SKIP_TO_PREVIOUS != 0

    fun supportSlideNext(actions: Byte): Boolean = actions.toInt() and ACTION_SKIP_TO_NEXT != 0
}
