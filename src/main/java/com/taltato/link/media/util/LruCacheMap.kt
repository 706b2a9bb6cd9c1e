/*
 * Access order moves each read key to the newest end. With maxSize 2: put a, put b, get a, then
 * put c drops b.
 */
package com.taltato.link.media.util

/**
 * A map that keeps at most [maxSize] entries, dropping the least recently used one first.
 */
class LruCacheMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>(maxSize, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
