package io.mimi.sdk.core.api

/**
 * Client credentials object with client ID & secret needed for the SDK to talk to
 * the back end service.
 */
data class ClientCredentials(val id: String, val secret: String)
