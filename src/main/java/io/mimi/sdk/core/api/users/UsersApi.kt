/*
 * Each suspend call returns the Retrofit Response itself, so callers check the status and body
 * rather than catching HTTP errors. All paths hang off USERS_PATH, and the calls other than
 * createUser act on "me".
 */
package io.mimi.sdk.core.api.users

import io.mimi.sdk.core.model.MimiUser
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

/**
 * Retrofit service for the users endpoints. Creating a user needs no authorization; the other
 * calls act on the signed-in user ("me").
 */
internal interface UsersApi {

    /**
     * Posts to the collection itself, with a body that says whether the new user is anonymous.
     */
    @POST(USERS_PATH)
    suspend fun createUser(@Body requestBody: CreateUserRequestBody): Response<MimiUser>

    @GET("$USERS_PATH/me")
    suspend fun getUserProfile(): Response<MimiUser>

    @PATCH("$USERS_PATH/me")
    suspend fun updateUser(@Body requestBody: UpdateUserRequestBody): Response<MimiUser>

    /**
     * Merges the signed-in anonymous user into the existing account with the given credentials.
     */
    @POST("$USERS_PATH/me/merge")
    suspend fun mergeUser(@Body requestBody: EmailPasswordRequestBody): Response<MimiUser>

    /**
     * Turns the signed-in anonymous user into a registered account.
     */
    @POST("$USERS_PATH/me/elevate")
    suspend fun elevateUser(@Body requestBody: SignUpRequestBody): Response<MimiUser>

    /**
     * Returns Response<Unit> because only the status code matters.
     */
    @DELETE("$USERS_PATH/me/consents/hearing-assessment")
    suspend fun revokeHearingAssessmentConsent(): Response<Unit>
}
