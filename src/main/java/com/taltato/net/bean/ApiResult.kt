/*
 * Models a call outcome as a payload, a business error with optional code and message, or a thrown
 * failure; extension getters return a variant's field, or null for any other variant.
 */
package com.taltato.net.bean

sealed class ApiResult<out T> {
    data class Success<out T>(val apiInfo: T) : ApiResult<T>()

    data class BizError(val errorCode: Int?, val errorMsg: String?) : ApiResult<Nothing>()

    data class OtherError(val throwable: Throwable) : ApiResult<Nothing>()
}

/**
 * A Success holding a null apiInfo does not count as succeeded.
 */
val ApiResult<*>.succeeded: Boolean
    get() = this is ApiResult.Success && apiInfo != null

val <T> ApiResult<T>.data: T?
    get() = (this as? ApiResult.Success)?.apiInfo

val ApiResult<*>.errorCode: Int?
    get() = (this as? ApiResult.BizError)?.errorCode

val ApiResult<*>.errorMsg: String?
    get() = (this as? ApiResult.BizError)?.errorMsg

val ApiResult<*>.throwable: Throwable?
    get() = (this as? ApiResult.OtherError)?.throwable
