/*
 * Declares the two Retrofit POST endpoints under the repository's base URL, for device events and
 * for app behavior. Each takes the same four headers and an encrypted body, and returns the raw
 * response body for the caller to check.
 */
package com.taltato.event.log.net

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Both methods share one header set, so a header change must be made to both.
 */
interface LogApiService {

    /**
     * 设备事件 Quality
     */
    @POST("quality")
    suspend fun reportDeviceEvent(
        @Header("timestamp") timestamp: Long,
        @Header("auth") auth: String,
        @Header("dc_augment") dc_augment: String,
        @Header("is_test") is_test: Boolean,
        @Body body: RequestBody
    ): ResponseBody


    /**
     * 应用行为 Behavior
     */
    @POST("behavior")
    suspend fun reportAppBehavior(
        @Header("timestamp") timestamp: Long,
        @Header("auth") auth: String,
        @Header("dc_augment") dc_augment: String,
        @Header("is_test") is_test: Boolean,
        @Body body: RequestBody
    ): ResponseBody
}
