/*
 * Declares the Retrofit service with one suspending POST call that sends caller-supplied headers
 * and an optional PodcastParam body and returns a nullable ApiResult of News.
 */
package com.taltato.news_service.network

import com.taltato.net.bean.ApiResult
import com.taltato.news_service.bean.News
import com.taltato.news_service.bean.PodcastParam
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface NewsApi {

    @POST("NewsReporter/api/v1/getNews")
    suspend fun getPodcasts(@HeaderMap headers:Map<String,String>, @Body param:PodcastParam?):ApiResult<News?>?
}
