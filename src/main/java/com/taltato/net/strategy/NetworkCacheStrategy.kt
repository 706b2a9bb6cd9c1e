/*
 * Proceeds down the chain first; a non-2xx response is closed and the request is retried with a
 * new CacheStrategy.
 */
package com.taltato.net.strategy

import okhttp3.Interceptor
import okhttp3.Response

class NetworkCacheStrategy : BaseRequestStrategy {

    override  fun request(chain: Interceptor.Chain):Response {
        val response = chain.proceed(chain.request())
        return if (response.isSuccessful) {
            response
        } else {
            response.close()
            CacheStrategy().request(chain)
        }
    }

}
