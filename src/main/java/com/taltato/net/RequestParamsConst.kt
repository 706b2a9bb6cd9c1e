/*
 * Shared string keys for request headers and parameters, grouped in one object.
 */
package com.taltato.net

object RequestParamsConst {
    /**是否是缓存多数据 */
    const val IS_CACHE_API = "is-cache-api"

    /**缓存类型 */
    const val REQUEST_CACHE_TYPE_HEAD = "requestCacheType"

    /**接口参数公共字段*/
    const val PARAM_LANGUAGE = "language"
}
