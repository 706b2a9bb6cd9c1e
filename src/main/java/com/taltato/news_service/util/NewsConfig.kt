/*
 * Holds shared constants: keys for the podcast refresh state and requested categories, the
 * playback service class name, the play-podcast action and a sentinel intro index.
 */
package com.taltato.news_service.util

object NewsConfig {
    const val INDEX_PODCAST_INTRO = -1

    const val KEY_REFRESH_DATE_LIST = "podcast_refresh_date_list"

    const val KEY_PODCAST_REFRESH = "podcast_is_refresh"

    const val CLASS_NEWS_SERVICE_NAME = "com.taltato.news_service.playservice.NewsPodcastPlaybackService"

    const val ACTION_PLAY_PODCAST = "com.taltato.hearthstone.action.PLAY_PODCAST"

    /**
     * Key for news request categories
     */
    const val KEY_NEWS_REQUEST_CATEGORIES = "news_request_categories"
}
