/*
 * Retrofit suspending GET on remote-config; the raw Response lets callers inspect the status.
 */
package io.mimi.sdk.core.api.config

import retrofit2.Response
import retrofit2.http.GET

internal interface RemoteConfigApi {

    @GET(value = "remote-config")
    suspend fun fetchRemoteConfig(): Response<RemoteConfigurationDto>
}
