/*
 * Turns an exception into analytics properties. An error string, a numeric code and a message are
 * pulled out according to the exception type. Only the non-null values are merged into the
 * receiver map, which may itself be null.
 */
package io.mimi.sdk.core.internal.analytics

import androidx.core.util.PatternsCompat

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.OAuth2Error
import io.mimi.sdk.core.ServerError

internal const val ERROR_PROPERTY = "error" // Error string returned by some 4xx and 5xx responses
internal const val ERROR_CODE_PROPERTY = "error_code" // The HTTP response status preferably, or some other numeric error code
internal const val ERROR_MESSAGE_PROPERTY = "error_message" // Server response message or exception message
/**
 * Used when an OAuth2 response has no error details, so the event still records why.
 */
internal val OAUTH2ERROR_IS_NULL = OAuth2Error("OAuth2Error", "OAuth2Error is null")

internal fun Map<String, Any>?.withErrorProperties(exception: Exception): Map<String, Any> {
    val result = mutableMapOf<String, Any>()
    val error: String?
    val code: Int?
    val message: String?

    when(exception) {
        is MimiCoreException.OAuth2Response -> {
            val details = exception.errorDetails ?: OAUTH2ERROR_IS_NULL
            error = details.error
            // Here the code comes from the exception's status, whereas the next branch takes it
            // from the details' statusCode.
            code = exception.status
            message = details.error_description

        }
        is MimiCoreException.MimiErrorResponse -> {
            // For example, a MimiErrorResponse with status 503 and no details yields error_code
            // 503, error "ServerError" and error_message "ServerError is null".
            val details = exception.errorDetails ?: prepareServerErrorWhenNull(exception.status)
            error = details.error
            code = details.statusCode
            message = details.message
        }
        is MimiCoreException.ServerResponse -> {
            error = null
            code = exception.status
            message = exception.message
        }
        else -> {
            error = null
            code = null
            message = exception.message
        }
    }

    if (code != null) {
        result[ERROR_CODE_PROPERTY] = code
    }
    if (error != null) {
        result[ERROR_PROPERTY] = error
    }
    if (message != null) {
        // Email addresses in the message are replaced by a fixed marker before the value is
        // tracked.
        result[ERROR_MESSAGE_PROPERTY] = message.replace(PatternsCompat.EMAIL_ADDRESS.toRegex(), "{OBFUSCATED}")
    }
    // The new entries win on key clashes, so any error keys already in the receiver are replaced.
    return this.orEmpty() + result
}

internal fun prepareServerErrorWhenNull(code: Int): ServerError {
    return ServerError(code, "ServerError", "ServerError is null")
}
