/*
 * Sits between Retrofit and the api methods. enqueue and execute run the wrapped call and map its
 * outcome through the two toResult overloads; every other Call method goes straight to the
 * delegate.
 */
package com.taltato.net

import com.taltato.net.bean.ApiException
import com.taltato.net.bean.ApiResult
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps a Retrofit call so that it always completes with an [ApiResult]: the body as Success, an
 * HTTP error or an [ApiException] as BizError, any other failure as OtherError.
 */
class ApiResultCall<T>(private val delegate: Call<T>) : Call<ApiResult<out T?>> {

    override fun enqueue(callback: Callback<ApiResult<out T?>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Both paths report through onResponse with a successful Retrofit response, so the
                // caller's onFailure is never called; any failure lives inside the ApiResult.
                callback.onResponse(this@ApiResultCall, Response.success(toResult(response)))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.onResponse(this@ApiResultCall, Response.success(toResult(t)))
            }
        })
    }

    override fun execute(): Response<ApiResult<out T?>> {
        val result = try {
            toResult(delegate.execute())
        } catch (t: Throwable) {
            toResult(t)
        }
        return Response.success(result)
    }

    private fun toResult(response: Response<T>): ApiResult<T?> {
        // Any status from 200 to 299 counts as success even with a null body, so a 204 gives
        // Success(null). A 500 gives BizError(500, status message).
        return if (response.isSuccessful) {
            ApiResult.Success(response.body())
        } else {
            ApiResult.BizError(response.code(), response.message())
        }
    }

    private fun toResult(t: Throwable): ApiResult<T?> {
        return if (t is ApiException) {
            ApiResult.BizError(t.errorCode, t.errorMsg)
        } else {
            ApiResult.OtherError(t)
        }
    }

    /**
     * Clone wraps a clone of the delegate, so the copy can run again and still maps its outcome.
     */
    override fun clone(): Call<ApiResult<out T?>> = ApiResultCall(delegate.clone())

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
