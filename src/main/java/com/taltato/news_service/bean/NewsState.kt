/*
 * Six news states, including ready, playing, pausing, ended and unread.
 */
package com.taltato.news_service.bean

enum class NewsState {
    DEFAULT,
    READY,
    PLAYING,
    PAUSING,
    ENDED,
    UNREAD
}
