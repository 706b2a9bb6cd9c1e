/*
 * Rebuilds the chain's request with FORCE_CACHE and passes it on. Callers must treat the 504 as a
 * cache miss, not a server error.
 */
package com.taltato.net.strategy

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Answers from the HTTP cache only; with nothing cached OkHttp answers 504 (not successful).
 */
class CacheStrategy : BaseRequestStrategy {
    override fun request(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        return chain.proceed(request)
    }
}
