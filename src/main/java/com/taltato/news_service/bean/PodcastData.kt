/*
 * Gson target for a versioned response whose "news" array fills podcasts, which may be null.
 */
package com.taltato.news_service.bean

import com.google.gson.annotations.SerializedName

data class PodcastData(
    @SerializedName(value = "version")
    val version: Long,
    //新闻列表
    @SerializedName(value = "news")
    val podcasts: List<Podcast>?
)
