/*
 * Single-slot cache whose item carries an absolute expiry in milliseconds.
 */
package io.mimi.sdk.core.internal.api.resolution.cache

interface ExpiringCache<T> {
    fun getItem(): T?
    fun put(item: T, expiryInstantMillis: Long)
    fun clear()
}
