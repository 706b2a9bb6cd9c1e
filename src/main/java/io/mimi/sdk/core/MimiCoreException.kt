/*
 * Defines the SDK's closed set of failures: HTTP responses that keep their status code and error
 * body, plus expiry, timeout, generic and forced-logout cases. Response-based errors keep the raw
 * error body text as the message and parse it into typed details only when asked.
 */
package io.mimi.sdk.core

import retrofit2.Response

sealed class MimiCoreException(message: String?, cause: Throwable?) : Exception(message, cause) {
    class MimiErrorResponse(response: Response<*>): ServerResponse(response) {
        /**
         * Parsed from the error body text on first access and then cached; stays null when the
         * response had no error body.
         */
        val errorDetails by lazy {
            this.message?.let {
                errorDetailsAdapter.fromJson(it)
            }
        }
    }

    class OAuth2Response(response: Response<*>): ServerResponse(response) {
        val errorDetails by lazy {
            this.message?.let {
                oAuth2ErrorDetailsAdapter.fromJson(it)
            }
        }
    }

    class MimiSDKExpiredException(
        message: String? = null,
        cause: Throwable? = null
    ) : MimiCoreException(message, cause)

    class Timeout(
        message: String? = null,
        cause: Throwable? = null
    ) : MimiCoreException(message, cause)

    class Generic(
        message: String? = null,
        cause: Throwable? = null
    ) : MimiCoreException(message, cause)

    open class ServerResponse(response: Response<*>): MimiCoreException(response.errorBody()?.string(), null) {
        enum class Type {
            SERVER, CLIENT, EXPIRED_SDK
        }

        val status = response.code()

        /**
         * 410 is tested before the 4xx range so it maps to EXPIRED_SDK rather than CLIENT; for
         * example 404 gives CLIENT, 503 gives SERVER, and 302 gives null.
         */
        val type: Type? by lazy {
            if (status == 410) {
                Type.EXPIRED_SDK
            } else if (status in 400 ..499) {
                Type.CLIENT
            } else if (status in 500..599) {
                Type.SERVER
            } else null
        }
    }

    class ForciblyLoggedOut(
        val anonymous: Boolean,
        message: String? = null,
        cause: Throwable? = null
    ) : MimiCoreException(message, cause)
}
