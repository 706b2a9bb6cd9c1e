package com.taltato.news_service.util

/**
 * Database SharedContentProvider constants
 */
object NewsDatabaseSharedConfig {
    /**
     * Must match the authority declared by the provider so that calls resolve to it.
     */
    const val SHARES_AUTHORITY = "com.taltato.hearthstone.news.SharedContentProvider"

    /**
     * Method in SharedContentProvider
     */
    const val METHOD_GET_NEWS_SELECTED_CATEGORIES = "getSelectedCategories"
    /**
     * Method names passed to the provider's call(); any change must be made on both sides.
     */
    const val METHOD_GET_NEWS_PODCASTS = "getPodcasts"
    const val METHOD_CONTROL_NEWS_PODCASTS = "controlPodcasts"

    /**
     * Extras key, used for put the data info response Bundle
     */
    const val EXTRAS_CATEGORIES = "categories"
    /**
     * Key under which the provider places its result in the returned Bundle.
     */
    const val EXTRAS_PODCASTS = "podcasts"

}
