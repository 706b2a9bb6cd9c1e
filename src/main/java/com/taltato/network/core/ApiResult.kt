/*
 * Models a call's outcome as success with data, as failure with a code plus optional data and
 * reason, or as error with a code and an exception.
 */
package com.taltato.network.core

sealed class ApiResult<out T>{
    //http返回成功了
    data class Success<T>(val data: T) : ApiResult<T>()
    //http失败了error code
    data class Failure<T>(var code: Int, val data: T? = null, val reason: String? = "") : ApiResult<T>()
    //内部错误了error
    data class Error<T>(var code: Int, val exception: Exception, val message: String?) : ApiResult<T>()

    /**
     * Each case prints only its key field.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Failure<*> -> "Failure[reason=$reason]"
            is Error<*> -> "Error[exception=$exception]"
        }
    }
}
