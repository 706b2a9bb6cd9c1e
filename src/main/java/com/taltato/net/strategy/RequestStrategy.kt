/*
 * Holds a swappable BaseRequestStrategy; request delegates to it, or just proceeds the chain when
 * none was set or null was passed.
 */
package com.taltato.net.strategy

import okhttp3.Interceptor
import okhttp3.Response

class RequestStrategy {
    private var mBaseRequestStrategy: BaseRequestStrategy? = null

    fun setBaseRequestStrategy(baseRequestStrategy: BaseRequestStrategy?) {
        mBaseRequestStrategy = baseRequestStrategy
    }

    fun request(chain: Interceptor.Chain): Response {
        return mBaseRequestStrategy?.request(chain) ?: chain.proceed(chain.request())
    }
}
