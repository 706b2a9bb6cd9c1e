/*
 * Parsed form of an OAuth2 error response body: error code and description.
 */
package io.mimi.sdk.core

data class OAuth2Error(
    val error: String,
    val error_description: String
)
