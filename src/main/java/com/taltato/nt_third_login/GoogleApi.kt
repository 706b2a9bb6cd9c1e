/*
 * Retrofit interface: requestToken posts the five fields form-encoded to oauth2/v4/token, relative
 * to the Retrofit base URL. It suspends until the reply is parsed into a GoogleAccessToken or the
 * call throws.
 */
package com.taltato.nt_third_login

import com.taltato.nt_third_login.entity.GoogleAccessToken
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Google's OAuth token endpoint, used to swap the sign-in's server auth code for tokens. */
interface GoogleApi {
    @FormUrlEncoded
    @POST("oauth2/v4/token")
    suspend fun requestToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String
    ): GoogleAccessToken
}
