/*
 * Fetches news in one call. It obtains the API instance and returns null when none is available.
 * Otherwise it forwards the given headers and body unchanged to NewsApi.getPodcasts.
 */
package com.taltato.news_service.network

import android.content.Context
import com.taltato.net.bean.ApiResult
import com.taltato.news_service.bean.News
import com.taltato.news_service.bean.PodcastParam
import com.taltato.news_service.util.NewsServiceDebugUtil

object NewsRemoteSource {
    private const val TAG = "NewsRemoteSource"

    suspend fun getPodcasts(
        context: Context,
        headers: MutableMap<String, String>?,
        body: PodcastParam?
    ): ApiResult<News?>? {
        NewsServiceDebugUtil.d(TAG, "start getNews")
        val api = NewsNetworkManager.getNetWorkApiOrJoin(context)
        api?: return null
        // headers must not be null; a null map throws NullPointerException before any request is
        // sent.
        return api.getPodcasts(headers!!, body)
    }

}
