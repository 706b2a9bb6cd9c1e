/*
 * Retrofit interface with two suspending calls: a streamed GET of any absolute URL, limited by a
 * RANGE header, and a multipart POST to the relative "upload" path, both returning the raw body.
 */
package com.taltato.network.core.load

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface NetworkLoadApiService {
    /**
     * Streaming keeps Retrofit from reading the whole file into memory first.
     */
    @Streaming
    @GET
    suspend fun downloadFile(
        @Header("RANGE") range: String,
        @Url fileUrl: String,
    ): ResponseBody

    @Multipart
    @POST("upload")
    suspend fun upload(
        @Part("description") description: RequestBody,
        @Part file: MultipartBody.Part,
    ): ResponseBody
}
