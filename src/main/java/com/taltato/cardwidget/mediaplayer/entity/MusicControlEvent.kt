package com.taltato.cardwidget.mediaplayer.entity

/** What the card asks the music service to do ("music_control_event"). */
enum class MusicControlEvent(val event: String) {
    PLAY("play"),
    PAUSE("pause"),
    NEXT("next"),
    PREVIOUS("previous"),
}
