/*
 * The body of UsersApi.createUser, which sends only the "anonymous" flag.
 */
package io.mimi.sdk.core.api.users

import com.squareup.moshi.Json

internal data class CreateUserRequestBody(
    @Json(name = "anonymous") val anonymous: Boolean,
)
