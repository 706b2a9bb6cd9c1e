/*
 * Gson-mapped response with a code, a message and podcast data, each nullable.
 */
package com.taltato.news_service.bean

import com.google.gson.annotations.SerializedName

data class News(
    @SerializedName("code") val code: String?,
    @SerializedName("data") val data: PodcastData?,
    @SerializedName("msg") val msg: String?
)
