/*
 * Chooses how each request is served from its requestCacheType header. With no header the chain
 * proceeds directly; otherwise the numeric value selects one of the CacheType strategies, and a
 * fresh RequestStrategy runs it. An unknown value, such as -1, leaves no strategy set, so
 * RequestStrategy falls back to a plain chain.proceed.
 */
package com.taltato.net.interceptor

import com.taltato.net.bean.CacheType
import com.taltato.net.strategy.CacheNetworkStrategy
import com.taltato.net.strategy.CacheStrategy
import com.taltato.net.strategy.NetworkCacheStrategy
import com.taltato.net.strategy.NetworkStrategy
import com.taltato.net.strategy.RequestStrategy
import com.taltato.net.utils.NetApiDebugUtil
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor : Interceptor {
    companion object {
        const val TAG = "CacheInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val cacheControl =
            originRequest.headers["requestCacheType"] ?: return chain.proceed(
                originRequest
            )

        // A header that is not a decimal integer makes toInt throw NumberFormatException out of
        // intercept.
        val cacheType = cacheControl.toInt()
        var response: Response
        with(RequestStrategy()) {
            NetApiDebugUtil.d(
                TAG,
                "request cacheType $cacheType, request url ${chain.request().url}"
            )
            when (cacheType) {
                CacheType.ONLY_CACHE -> setBaseRequestStrategy(CacheStrategy())
                CacheType.ONLY_NETWORK -> setBaseRequestStrategy(NetworkStrategy())
                CacheType.CACHE_ELSE_NETWORK -> setBaseRequestStrategy(CacheNetworkStrategy())
                CacheType.NETWORK_ELSE_CACHE -> setBaseRequestStrategy(NetworkCacheStrategy())
                else -> NetApiDebugUtil.d(TAG, "Invalid cacheType, using default network request")
            }
            // Runs inside the with block, so it uses the strategy set just above.
            response = request(chain)
        }
        return response
    }
}
