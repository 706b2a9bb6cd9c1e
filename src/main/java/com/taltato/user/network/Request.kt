/*
 * Declares the Retrofit endpoints that Http turns into calls through create(). Most methods return
 * Observable<Response<...>>, the shape Http.request accepts, and it unwraps that envelope.
 * requestToken instead returns a plain Call that sends form fields. Paths have no leading slash,
 * so they resolve beneath the path of the client's base address.
 */
package com.taltato.user.network

import com.taltato.user.NewToken
import com.taltato.user.network.bean.GoogleAccessToken
import com.taltato.user.network.bean.UpdateDeviceBean
import com.taltato.user.network.bean.UserApi
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

// Retrofit refuses wildcard parameter types, which Kotlin writes for the Map<String?, Any?> bodies.
@JvmSuppressWildcards
interface Request {

    /**
     * With a base ending in /api/, this resolves to /api/auth/verification/email/send. A leading
     * slash would drop the /api segment.
     */
    @POST("auth/verification/email/send")
    fun sendVerificationCode(@Body map: Map<String?, Any?>?): Observable<Response<Array<Any?>>>

    @POST("auth/verification/email/verify")
    fun verifyVerificationCode(@Body map: Map<String?, Any?>?): Observable<Response<Array<Any?>>>

    @POST("auth/login")
    fun login(@Body map: Map<String?, Any?>?): Observable<Response<UserApi>>

    @POST("auth/register")
    fun signUp(@Body map: Map<String?, Any?>?): Observable<Response<UserApi>>

    @POST("auth/register")
    fun checkEmail(@Body body: Map<String?, Any?>?): Observable<Response<Array<Any?>>>

    /**
     * The token is sent exactly as given, so the caller supplies any scheme prefix. Retrofit omits
     * the header when the token is null.
     */
    @POST("auth/update")
    fun setUserProfile(@Body map: Map<String?, Any?>?, @Header("Authorization") token: String?): Observable<Response<UserApi>>

    @POST("auth/logout")
    fun logoutUser(@Header("Authorization") token: String?): Observable<Response<List<String>>>

    @GET("auth/me")
    fun getUserProfile(@Header("Authorization") token: String?): Observable<Response<UserApi>>

    @Multipart
    @POST("auth/avatar/upload")
    fun modifyUserAvatar(@Header("Authorization") token: String?, @Part avatar: MultipartBody.Part?): Observable<Response<UserApi>>

    @POST("auth/refresh")
    fun freshToken(
        @Header("Authorization") token: String?
    ): Observable<Response<NewToken>>?

    @FormUrlEncoded
    @POST("oauth2/v4/token")
    fun requestToken(
        @Field("client_id") google_client_id: String?,
        @Field("client_secret") google_client_secret: String?,
        @Field("code") code: String?,
        @Field("redirect_uri") google_redirect_uri: String?,
        @Field("grant_type") grand_type: String?
    ): Call<GoogleAccessToken>

    @POST("auth/pwd/forget")
    fun forgetPassword(@Body email: Map<String?, Any?>?): Observable<Response<Any>>

    /**
     * provider is inserted into the path, so for example the value x gives auth/handle/x.
     */
    @POST("auth/handle/{provider}")
    fun thirdPartLogin(
        @Path("provider") provider: String?,
        @Body access_token: Map<String?, Any?>?
    ): Observable<Response<UserApi>>?

    @GET("firmware/version")
    fun getDeviceUpdate(
        @Header("appid") appId: String,
        @Header("timestamp") timestamp: Long,
        @Header("nonce") nonce: String,
        @Header("sign") sign: String,
        @Query("version") version: String,
        @Query("device_model") device_model: String,
        @Query("mobile_id") mobile_id:String
    ): Observable<Response<UpdateDeviceBean>>
}
