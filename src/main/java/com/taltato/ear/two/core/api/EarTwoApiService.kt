/*
 * Retrofit endpoints that all target v1/account: a GET that sends its fields as headers, and a PUT
 * and a DELETE that each send a request body.
 */
package com.taltato.ear.two.core.api

import com.taltato.ear.two.core.protocol.entity.MimiAccountEntity
import com.taltato.network.core.ApiCommonResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

interface EarTwoApiService {
    @GET("v1/account")
    suspend fun getMimiAnonymousId(@HeaderMap headerMap: Map<String, String>): ApiCommonResponse<MimiAccountEntity>

    @PUT("v1/account")
    suspend fun refreshMimiAnonymousId(@Body body: RequestBody): ApiCommonResponse<MimiAccountEntity>

    @HTTP(method = "DELETE", path = "v1/account", hasBody = true)
    suspend fun deleteMimiAnonymousId(@Body body: RequestBody): ApiCommonResponse<MimiAccountEntity>
}
