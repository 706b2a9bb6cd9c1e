/*
 * Order matters here: the request is converted before chain.proceed and the response after it, so
 * the server sees one form and the cache the other.
 */
package com.taltato.net.interceptor

import com.taltato.net.utils.RequestMethodTransferUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor: a cache api request that [PostToGetRequestInterceptor] turned into GET is
 * sent to the server as the POST it was, and its response is labelled with the GET request again
 * so that OkHttp's cache stores it.
 */
class CachePostResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = RequestMethodTransferUtils.maybeTransferGetToPost(chain.request())
        val response = chain.proceed(request)
        return RequestMethodTransferUtils.maybeTransferPostToGet(response)
    }
}
