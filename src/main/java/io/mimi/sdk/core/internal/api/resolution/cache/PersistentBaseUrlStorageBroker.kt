/*
 * Persists the single base URL cache entry in a DataStore under one fixed key. It converts between
 * CacheEntry<HttpUrl> and a DTO that holds the URL as a string plus its expiry. Writing null
 * through setItem or clear removes the stored value.
 */
package io.mimi.sdk.core.internal.api.resolution.cache

import io.mimi.sdk.core.securestore.DataStore
import io.mimi.sdk.core.util.PersistentField
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class PersistentBaseUrlStorageBroker(
    store: DataStore
) : StorageBroker<CacheEntry<HttpUrl>> {

    @PersistentField.Key(KEY_API_BASE_URL)
    private var _baseUrl: BaseUrlPersistentDto? by PersistentField(store)

    override fun getItem(): CacheEntry<HttpUrl>? {
        return _baseUrl?.let { toCacheEntry(it) }
    }

    override fun setItem(item: CacheEntry<HttpUrl>?) {
        _baseUrl = item?.let { toPersistentDto(it) }
    }

    override fun clear() {
        _baseUrl = null
    }

    private fun toPersistentDto(entry: CacheEntry<HttpUrl>): BaseUrlPersistentDto = BaseUrlPersistentDto(
        baseUrl = entry.value.toString(),
        expiryInstantMillis = entry.expiryInstantMillis,
    )

    /**
     * toHttpUrl throws IllegalArgumentException if the stored string is not a valid http or https
     * URL.
     */
    private fun toCacheEntry(dto: BaseUrlPersistentDto): CacheEntry<HttpUrl> = CacheEntry(
        value = dto.baseUrl.toHttpUrl(),
        expiryInstantMillis = dto.expiryInstantMillis,
    )

    data class BaseUrlPersistentDto(
        val baseUrl: String,
        val expiryInstantMillis: Long,
    )

    companion object {
        private const val KEY_API_BASE_URL = "API_BASE_URL"
    }
}
