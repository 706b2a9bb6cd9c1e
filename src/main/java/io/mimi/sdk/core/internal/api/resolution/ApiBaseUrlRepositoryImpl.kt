/*
 * Resolves the API base URL cache-first: an unexpired cached URL is returned unchanged, otherwise
 * the fetcher is called and its URL is stored with an expiry of now plus its time-to-live. The
 * same injected clock stamps expiries here and checks them in the cache, so both use one time
 * source.
 */
package io.mimi.sdk.core.internal.api.resolution

import io.mimi.sdk.core.internal.api.resolution.cache.ExpiringCache
import io.mimi.sdk.core.internal.api.resolution.fetch.ApiBaseUrlFetcher
import io.mimi.sdk.core.util.Log
import okhttp3.HttpUrl

internal class ApiBaseUrlRepositoryImpl(
        private val apiBaseUrlFetcher: ApiBaseUrlFetcher,
        private val cache: ExpiringCache<HttpUrl>,
        private val timeProvider: TimeProvider,
        ) : ApiBaseUrlRepository {
    private val log by Log

    /**
     * Gets base url from cache. If a cache miss occurs (i.e. entry is not found) request for new one.
     *
     * @return Base API url.
     */
    override fun getApiBaseUrl(): HttpUrl {
        log.v("getApiBaseUrl() - start")
        return cache.getItem() ?: run {
            // If the fetcher throws, nothing is written to the cache, so the next call fetches
            // again.
            apiBaseUrlFetcher().let { apiBaseUrl ->
                createEntryInCache(apiBaseUrl)
                apiBaseUrl.url
            }
        }.also { baseUrl ->
            log.v("getBaseUrl() - returning: $baseUrl")
        }
    }

    /**
     * Purges cache
     */
    override fun clear() {
        log.v("clear()")
        cache.clear()
    }

    private fun createEntryInCache(baseUrl: BaseUrl) {
        cache.put(baseUrl.url, getExpiryInstantMillis(baseUrl))
    }

    /**
     * Example: nowMillis 1_000 with a 60-second timeToLive gives an expiry of 61_000.
     */
    private fun getExpiryInstantMillis(baseUrl: BaseUrl): Long =
            timeProvider.nowMillis() + baseUrl.timeToLive.inWholeMilliseconds
}
