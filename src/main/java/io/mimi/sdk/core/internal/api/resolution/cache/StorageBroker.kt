/*
 * Reads, writes and clears one stored item, which may be null.
 */
package io.mimi.sdk.core.internal.api.resolution.cache

interface StorageBroker<T> {
    fun setItem(item: T?)
    fun getItem(): T?
    fun clear()
}
