/*
 * OkHttp interceptor that points each request at the base URL the repository currently returns.
 * Per call it reads that URL, lets BaseUrlRewriter place the request path under it, and passes the
 * rebuilt request on down the chain, logging the request before and after the rewrite.
 */
package io.mimi.sdk.core.api.interceptor

import io.mimi.sdk.core.internal.api.resolution.ApiBaseUrlRepository
import io.mimi.sdk.core.util.Log
import okhttp3.Interceptor
import okhttp3.Response

internal class DynamicBaseUrlInterceptor(
    private val rewriter: BaseUrlRewriter,
    private val apiBaseUrlRepository: ApiBaseUrlRepository
) : Interceptor {
    private val log by Log

    override fun intercept(chain: Interceptor.Chain): Response {
        log.v("DynamicBaseUrlInterceptor.intercept: request = ${chain.request()}")
        // The repository read is synchronized on this interceptor, so concurrent requests fetch
        // the base URL one at a time.
        val baseUrl = synchronized(this) { apiBaseUrlRepository.getApiBaseUrl() }
        val request = chain.request()
        val rewrittenUrl = rewriter.rewrite(request.url, baseUrl)
        val rewrittenRequest = request.newBuilder().url(rewrittenUrl).build()
        log.v("DynamicBaseUrlInterceptor.intercept: rewrittenRequest = $rewrittenRequest")
        return chain.proceed(rewrittenRequest)
    }
}
