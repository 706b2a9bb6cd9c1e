/*
 * Fetches remote configuration and turns each failure into a MimiCoreException, whether it is a
 * non-2xx status, a missing body or a transport error.
 */
package io.mimi.sdk.core.api.config

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.createApiResponseErrorException

internal class RemoteConfigApiClient(private val remoteConfigApi: RemoteConfigApi) {

    suspend fun fetchRemoteConfig(): RemoteConfigurationDto {
        return try {
            val response = remoteConfigApi.fetchRemoteConfig()

            if (!response.isSuccessful) {
                throw response.createApiResponseErrorException()
            }

            // A successful status with a null body still counts as a failure.
            response.body() ?: throw MimiCoreException.Generic("Empty response body.")
        } catch (exception: Exception) {
            // Exceptions that are already MimiCoreException pass through unchanged; any other
            // exception is wrapped, keeping the original as its cause.
            throw if (exception is MimiCoreException) exception else MimiCoreException.Generic(
                message = "Error during network call: ${exception.message}.",
                cause = exception,
            )
        }
    }
}
