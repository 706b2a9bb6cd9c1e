/*
 * Groups fixed constants for the news server: integer category ids from 1 to 8 and the titles of
 * the intro and outro audio files.
 */
package com.taltato.news_service.network

sealed class NewsServerContract {

    object CategoryId : NewsServerContract() {
        /**
         * MISC is private, so only ids 2 to 8 are visible outside this object.
         */
        private const val MISC = 1
        const val BUSINESS = 2
        const val ENTERTAINMENT = 3
        const val GENERAL = 4
        const val HEALTH = 5
        const val SCIENCE = 6
        const val SPORTS = 7
        const val TECHNOLOGY = 8
    }

    object AudioFile : NewsServerContract() {
        const val TITLE_INTRO = "News Reporter - Intro"
        const val TITLE_OUTRO = "News Reporter - Outro"
    }
}
