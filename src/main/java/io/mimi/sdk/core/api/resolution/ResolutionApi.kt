/*
 * Retrofit interface that fetches availability domains for a client ID; the caller executes the
 * returned Call.
 */
package io.mimi.sdk.core.api.resolution

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The availability domain resolution API.
 */
internal interface ResolutionApi {

    /**
     * The body type is nullable, and ResolutionApiClient treats an empty body as an error.
     */
    @GET("resolution")
    fun resolve(@Query(value = "clientId") clientId: String): Call<ResolutionDto?>

}
