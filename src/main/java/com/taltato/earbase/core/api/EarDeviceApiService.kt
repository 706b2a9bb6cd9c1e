/*
 * Declares a Retrofit GET call that asks the firmware version endpoint about a device. The app id,
 * timestamp, nonce and signature go in request headers, and the other parameters go in the query
 * string.
 */
package com.taltato.earbase.core.api

import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.network.core.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

interface EarDeviceApiService {
    @GET("firmware/version")
    suspend fun checkDeviceServer(
        @Header("appid") appId: String,
        @Header("timestamp") timestamp: Long,
        @Header("nonce") nonce: String,
        @Header("sign") sign: String,
        @QueryMap hashMap: Map<String, String?>
    ): ApiResponse<ServerFirmware>
}
