/*
 * Turns any throwable from a user API call into a NetException, so failure handlers see one type
 * with an int code.
 */
package com.taltato.user.network.exception

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/** Maps transport and parsing failures of user API calls to NetException codes. */
object CustomException {
    /**
     * Local codes start at 1000, above any HTTP status, so they cannot clash with codes taken from
     * an HttpException.
     */
    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val HTTP_ERROR = 1003

    fun handleException(e: Throwable): NetException {
        // A NetException passes through unchanged. An HTTP failure keeps its own status, so a 404
        // reply becomes code 404 with the status message.
        return when (e) {
            is NetException -> e
            is HttpException -> NetException(e.code(), e.message())
            is JsonParseException -> NetException(PARSE_ERROR, e.message ?: "parse error")
            is ConnectException, is UnknownHostException, is SocketTimeoutException ->
                NetException(NETWORK_ERROR, e.message ?: "network error")
            else -> NetException(UNKNOWN, e.message ?: "unknown error")
        }
    }
}
