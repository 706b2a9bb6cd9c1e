/*
 * Single-entry expiring cache with no in-memory copy: every read and write of cachedEntry goes
 * through the storage broker. getItem compares the stored expiry with the clock and wipes an
 * expired entry before it answers.
 */
package io.mimi.sdk.core.internal.api.resolution.cache

import io.mimi.sdk.core.internal.api.resolution.TimeProvider
import io.mimi.sdk.core.util.Log

internal class ExpiringCacheImpl<T>(
    private val storageBroker: StorageBroker<CacheEntry<T>>,
    private val timeProvider: TimeProvider,
) : ExpiringCache<T> {
    private val log by Log

    private var cachedEntry: CacheEntry<T>?
        get() = storageBroker.getItem()
        set(value) { storageBroker.setItem(value) }

    override fun getItem(): T? {
        return returnOrExpire(cachedEntry).also {
            log.v("Cached item: ${it?.let { "Hit: $it" } ?: "Miss"}, on ${Thread.currentThread().id}")
        }
    }

    override fun put(item: T, expiryInstantMillis: Long) {
        cachedEntry = CacheEntry(item, expiryInstantMillis)
    }

    override fun clear() {
        cachedEntry = null
    }

    private fun returnOrExpire(cached: CacheEntry<T>?): T? {
        // Expiry is inclusive: with expiryInstantMillis 61_000, a check at 61_000 already clears
        // the entry and returns null.
        if (cached != null && timeProvider.nowMillis() >= cached.expiryInstantMillis) {
            cachedEntry = null
        }
        return  cachedEntry?.value
    }
}
