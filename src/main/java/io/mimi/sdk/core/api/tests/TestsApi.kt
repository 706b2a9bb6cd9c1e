/*
 * Declares Retrofit suspend endpoints for hearing tests, headphones, audiograms and test-type
 * configuration. Each returns a raw Response, so Retrofit does not throw on non-2xx HTTP statuses
 * and callers must check isSuccessful before using the body.
 */
package io.mimi.sdk.core.api.tests

import io.mimi.sdk.core.model.headphones.Headphone
import io.mimi.sdk.core.model.tests.HearingTest
import io.mimi.sdk.core.model.tests.response.MimiLatestTestResultsResponse
import io.mimi.sdk.core.model.tests.response.PagedMimiTestResultResponses
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TestsApi {
    @DELETE("tests/{id}")
    suspend fun delete(@Path("id") id: String): Response<Unit>

    /**
     * All four query parameters are non-null, so each is always sent.
     */
    @GET("headphones")
    suspend fun headphones(
        @Query("connectionType") connectionType: String,
        @Query("device") device: String,
        @Query("os") os: String,
        @Query("version") version: String
    ): Response<List<Headphone>>

    @GET("tests/results/latest/v2")
    suspend fun latestTestResults(): Response<MimiLatestTestResultsResponse>

    @GET("tests/{id}")
    suspend fun load(@Path("id") id: String): Response<HearingTest>

    @POST("tests")
    suspend fun submit(
        @Query("embed") embed: String?,
        @Body hearingTest: HearingTest,
    ): Response<HearingTest>

    /**
     * Paging is driven by page and limit; a null testType leaves that parameter off the query.
     */
    @GET("tests/results/v2")
    suspend fun testResults(
        @Query("testType") testType: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<PagedMimiTestResultResponses>

    @POST("audiograms")
    suspend fun submitAudiogram(
        @Body audiogram: TestAudiogramRequestBody,
    ): Response<TestAudiogramResponseDto>

    /**
     * Each null argument is left off the query string, so any subset of the headphone and host
     * details can be sent.
     */
    @GET("test-type-configuration")
    suspend fun testTypeConfiguration(
        @Query("headphoneModel") headphoneModel: String?,
        @Query("hostType") hostType: String?,
        @Query("hostModel") hostModel: String?,
    ): Response<TestTypeConfigurationDto>
}
