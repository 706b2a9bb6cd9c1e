/*
 * Rebuilds the chain's request with FORCE_NETWORK and passes it on, so without a connection the
 * request fails instead of falling back to the cache.
 */
package com.taltato.net.strategy

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Always asks the server, bypassing any cached response.
 */
class NetworkStrategy : BaseRequestStrategy {
    override fun request(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build()
        return chain.proceed(request)
    }
}
