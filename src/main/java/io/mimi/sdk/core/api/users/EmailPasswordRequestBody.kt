/*
 * The credentials body that UsersApi.mergeUser sends as "email" and "password".
 */
package io.mimi.sdk.core.api.users

import com.squareup.moshi.Json

internal data class EmailPasswordRequestBody(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
)
