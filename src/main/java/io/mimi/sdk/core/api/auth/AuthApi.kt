/*
 * Declares the Retrofit endpoints for the OAuth2 token, device authorization, device approval and
 * password reset calls. Token and reset send form-encoded bodies, while the device calls send
 * query parameters. Each returns a raw Response, so the caller checks the status itself.
 */
package io.mimi.sdk.core.api.auth

import io.mimi.sdk.core.model.auth.AuthToken
import io.mimi.sdk.core.model.auth.DeviceAuthorizationRequest
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

internal interface AuthApi {

    @FormUrlEncoded
    @POST(TOKEN_PATH)
    suspend fun token(@FieldMap formFields: Map<String, String?>): Response<AuthToken>

    @GET("oauth2/device_authorization")
    suspend fun deviceAuthorization(@QueryMap queryFields: Map<String, String?>): Response<DeviceAuthorizationRequest>

    @GET("oauth2/device_approval")
    suspend fun deviceApproval(@QueryMap queryFields: Map<String, String?>): Response<Unit>

    @FormUrlEncoded
    @POST("auth/reset-password")
    suspend fun resetPassword(@FieldMap formFields: Map<String, String?>): Response<Unit>

}
