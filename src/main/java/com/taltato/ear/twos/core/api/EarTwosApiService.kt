/*
 * Declares Retrofit endpoints for one account path: PUT and DELETE send a JSON body, GET sends its
 * data as headers, and each returns a common response wrapping a MimiAccountEntity.
 */
package com.taltato.ear.twos.core.api

import com.taltato.ear.twos.core.protocol.entity.MimiAccountEntity
import com.taltato.network.core.ApiCommonResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

interface EarTwosApiService {

    @PUT("v1/account")
    suspend fun refreshMimiAnonymousId(@Body requestBody: RequestBody): ApiCommonResponse<MimiAccountEntity>

    @HTTP(method = "DELETE", path = "v1/account", hasBody = true)
    suspend fun deleteMimiAnonymousId(@Body requestBody: RequestBody): ApiCommonResponse<MimiAccountEntity>

    @GET("v1/account")
    suspend fun getMimiAnonymousId(@HeaderMap headers: Map<String, String?>): ApiCommonResponse<MimiAccountEntity>
}
