/*
 * Gets the API base URL from the resolution client and logs it at verbose level. Any exception
 * from the lookup is turned into NoApiBaseUrlException.
 */
package io.mimi.sdk.core.internal.api.resolution.fetch

import io.mimi.sdk.core.api.resolution.ResolutionApiClient
import io.mimi.sdk.core.internal.api.resolution.BaseUrl
import io.mimi.sdk.core.util.Log

internal class MimiBackendApiBaseUrlFetcher(
    private val resolutionApiClient: ResolutionApiClient
) : ApiBaseUrlFetcher {

    private val log by Log

    @Throws(NoApiBaseUrlException::class)
    override fun invoke(): BaseUrl {
        return try {
            val baseUrl = resolutionApiClient.resolve()
            log.v("Returning Base URL: $baseUrl")
            baseUrl
        } catch (e: Exception) {
            // Only Exception subclasses are wrapped here. The original is kept as the cause, and
            // its message is appended to the new one.
            throw NoApiBaseUrlException("Unable to fetch API Base URL: ${e.message}", e)
        }
    }
}
