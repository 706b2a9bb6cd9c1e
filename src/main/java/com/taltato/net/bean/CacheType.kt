/*
 * Integer codes for the requestCacheType header, which CacheInterceptor maps to strategies.
 */
package com.taltato.net.bean

object CacheType {
    const val ONLY_CACHE = 0
    const val ONLY_NETWORK = 1
    const val CACHE_ELSE_NETWORK = 2    // 先缓存再网络
    const val NETWORK_ELSE_CACHE = 3
    const val INVALID_TYPE = -1
}
