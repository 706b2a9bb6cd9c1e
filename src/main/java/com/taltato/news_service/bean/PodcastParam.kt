/*
 * Request parameters that pair the chosen category ids with a language string.
 */
package com.taltato.news_service.bean

data class PodcastParam(
    val categoryIdList: List<Int>,
    val language: String
)
