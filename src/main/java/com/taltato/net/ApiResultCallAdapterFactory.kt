/*
 * Retrofit asks every factory in turn. This one claims only return types shaped
 * Call<ApiResult<X>>, which is the shape a suspend function returning ApiResult<X> arrives in.
 */
package com.taltato.net

import com.taltato.net.bean.ApiResult
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets api interfaces return ApiResult<T> (suspend functions included); other return types are left
 * to the next factory.
 */
class ApiResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != ApiResult::class.java || callType !is ParameterizedType) return null
        // For Call<ApiResult<User>>, the body type is User, the type the converter must read.
        val bodyType = getParameterUpperBound(0, callType)
        return ApiResultCallAdapter<Any>(bodyType)
    }
}
