/*
 * Declares the Retrofit GET endpoints for personalization. Each suspend call resolves against the
 * client's base URL and returns the raw Response, so the caller must check the status and handle a
 * missing body.
 */
package io.mimi.sdk.core.api.personalization

import io.mimi.sdk.core.api.personalization.updownpreset.UpDownPresetDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

internal interface PersonalizationApi {

    /**
     * Get the new preset
     */
    @GET("personalization")
    suspend fun load(
        @QueryMap options: Map<String, String>
    ): Response<PersonalizationDto>

    /**
     * Get Personalization visualization data
     */
    @GET("personalization/visualization")
    suspend fun visualization(
    ): Response<PersonalizationVisualizationDto>

    /**
     * Get preset for Up Down
     */
    @GET("personalization/bundles/updown")
    suspend fun loadUpDownPreset(
        @QueryMap options: Map<String, String>
    ): Response<UpDownPresetDto>
}
