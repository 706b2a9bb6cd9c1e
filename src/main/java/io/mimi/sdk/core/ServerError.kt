/*
 * Parsed server error body with status code, optional error name and message.
 */
package io.mimi.sdk.core

data class ServerError(
    val statusCode: Int,
    val error: String?,
    val message: String
)
