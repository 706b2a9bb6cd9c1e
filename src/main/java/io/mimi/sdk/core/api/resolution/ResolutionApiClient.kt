package io.mimi.sdk.core.api.resolution

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.createApiResponseErrorException
import io.mimi.sdk.core.internal.api.resolution.BaseUrl
import io.mimi.sdk.core.util.Log

/**
 * Use this client to perform various network calls related with the availability domain resolution.
 *
 * @param resolutionApi The SDK level availability domain resolution API.
 */
internal class ResolutionApiClient(
    private val clientId: String,
    private val resolutionApi: ResolutionApi,
) {

    val log: Log by Log

    /**
     * Blocks the calling thread on the network call, so it must not run on the main thread. Every
     * failure surfaces as a MimiCoreException.
     */
    fun resolve(): BaseUrl {
        val dto = try {
            val response = resolutionApi.resolve(clientId).execute()
            if (!response.isSuccessful) {
                throw response.createApiResponseErrorException()
            }
            response.body() ?: throw MimiCoreException.Generic(
                message = "Empty response body."
            )
        } catch (e: Exception) {
            // A MimiCoreException thrown inside the try, whether an HTTP error or an empty body,
            // is rethrown unchanged instead of being wrapped a second time.
            throw if (e is MimiCoreException) e else MimiCoreException.Generic(
                message = "Error during network call: ${e.message}.",
                cause = e
            )
        }
        return dto.toModel()
    }

}
