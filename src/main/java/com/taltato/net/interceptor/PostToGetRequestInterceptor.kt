/*
 * Two steps run in a fixed order: checkIsCreateDefaultBody runs on the incoming request first, and
 * maybeTransferPostToGet receives its result before the chain goes on.
 */
package com.taltato.net.interceptor

import com.taltato.net.utils.RequestMethodTransferUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Application interceptor: a POST marked with the is-cache-api header goes on as a GET (body kept)
 * so that OkHttp's cache, which only keys GET requests, can answer it.
 */
class PostToGetRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = RequestMethodTransferUtils.checkIsCreateDefaultBody(chain.request())
        return chain.proceed(RequestMethodTransferUtils.maybeTransferPostToGet(request))
    }
}
