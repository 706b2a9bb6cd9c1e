/*
 * Contract for resolving the API base URL and purging its cache; getApiBaseUrl may throw
 * NoApiBaseUrlException.
 */
package io.mimi.sdk.core.internal.api.resolution

import io.mimi.sdk.core.internal.api.resolution.fetch.NoApiBaseUrlException
import okhttp3.HttpUrl

interface ApiBaseUrlRepository {
    /**
     * @return Base URL
     */
    @Throws(NoApiBaseUrlException::class)
    fun getApiBaseUrl(): HttpUrl

    /**
     * Purges cache
     */
    fun clear()
}
