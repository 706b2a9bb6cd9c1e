/*
 * Adapts Retrofit calls so service methods can return Call<ApiResult<out T?>>, each wrapped in
 * ApiResultCall.
 */
package com.taltato.net

import com.taltato.net.bean.ApiResult
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class ApiResultCallAdapter<T>(private val type: Type) : CallAdapter<T, Call<ApiResult<out T?>>> {

    /**
     * Reports the body type passed to the constructor as the type Retrofit converts.
     */
    override fun responseType(): Type {
        return type
    }

    override fun adapt(call: Call<T>): Call<ApiResult<out T?>> {
        return ApiResultCall(call)
    }


}
