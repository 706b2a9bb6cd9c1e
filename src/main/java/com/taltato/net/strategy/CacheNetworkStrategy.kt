/*
 * Tries CacheStrategy first; if its response is not 2xx, closes it to free the body and retries
 * through NetworkStrategy on the same chain.
 */
package com.taltato.net.strategy

import okhttp3.Interceptor
import okhttp3.Response

class CacheNetworkStrategy : BaseRequestStrategy {
    override fun request(chain: Interceptor.Chain):Response {
        val cacheStrategy = CacheStrategy()
        val networkStrategy = NetworkStrategy()
        val response = cacheStrategy.request(chain)
        return if (response.isSuccessful) {
            response
        } else {
            response.close()
            networkStrategy.request(chain)
        }
    }
}
