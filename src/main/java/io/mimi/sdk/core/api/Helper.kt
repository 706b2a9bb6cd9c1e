/*
 * Runs Retrofit calls and turns their failures into MimiCoreException. performApiRequest returns
 * the body, and any non-success response becomes an SDK-expired, OAuth2 or general API error
 * through createApiResponseErrorException.
 */
package io.mimi.sdk.core.api

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.internal.core.InternalMimiCoreInstance
import retrofit2.Response

internal const val OAUTH2_API_PATH_SEGMENT = "oauth2"

inline fun <reified T> performApiRequest(requestBlock: () -> Response<T>): T {
    try {
        val response = requestBlock()
        if (!response.isSuccessful) {
            throw response.createApiResponseErrorException()
        }
        // A null body is accepted only when T is Unit: an empty 204 reply to a Response<Unit> call
        // returns Unit instead of throwing.
        return response.body() ?: if (T::class == Unit::class) Unit as T else
            throw MimiCoreException.Generic("Empty response body.")
    } catch (e: Exception) {
        // MimiCoreExceptions, including the ones thrown above, pass through unchanged, and any
        // other exception is wrapped with its message.
        throw if (e is MimiCoreException) e else MimiCoreException.Generic("Error during network call: ${e.message}.", e)
    }
}

fun <T> Response<T>.createApiResponseErrorException(): MimiCoreException {
    val response = this
    // A 410 also notifies mimiEvents, when it is set, before the expired exception is returned.
    if (response.code() == SDK_EXPIRED_CODE) {
        InternalMimiCoreInstance.mimiEvents?.mimiRequiresUpdate(
            "Current SDK version is outdated. Please consider updating to the latest one."
        )
        return MimiCoreException.MimiSDKExpiredException(
            "Current SDK version is outdated. Please consider updating to the latest one."
        )
    }

    // This matches whole path segments, so /oauth2/token counts but /oauth2x/token does not.
    return if (response.raw().request.url.pathSegments.contains(OAUTH2_API_PATH_SEGMENT)) {
        MimiCoreException.OAuth2Response(response)
    } else {
        MimiCoreException.MimiErrorResponse(response)
    }
}
