package ai.fenbeno.hearable_duo_sdk.models

import com.google.gson.annotations.SerializedName

/**
 * Authentication context information
 */
data class AuthenticationContext(
    @SerializedName("auth_method")
    val authMethod: String,
    val timestamp: String,
    @SerializedName("session_id")
    val sessionId: String?
)
