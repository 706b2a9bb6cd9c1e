/*
 * Throws ApiException for a successful HTTP response whose body reports zero length, so callers
 * get an empty-body error instead of parsing nothing; failed responses, and responses without a
 * body, pass through unchanged.
 */
package com.taltato.net.interceptor

import com.taltato.net.bean.ApiException
import okhttp3.Interceptor
import okhttp3.Response

class BusinessErrorInterceptor : Interceptor {
    // 要注意body并非与ApiInfo对应，只需要会区分成功和失败请求就行

    companion object {
        internal const val CODE_EMPTY_BODY = -100
        internal const val MSG_EMPTY_BODY =
            "request success, but response.body is null~"

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) return response
        response.body?.let {
            // A body of unknown length reports -1, so it passes through.
            if (it.contentLength().toInt() == 0) {
                throw ApiException(CODE_EMPTY_BODY, MSG_EMPTY_BODY)
            }
        }
        return response
    }
}
