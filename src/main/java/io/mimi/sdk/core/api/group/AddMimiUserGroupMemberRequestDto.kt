/*
 * Request body that adds an existing Mimi user by id; type defaults to MIMI_USER and stays
 * private.
 */
package io.mimi.sdk.core.api.group

import com.squareup.moshi.Json
import io.mimi.sdk.core.model.group.MimiGroupMemberType

data class AddMimiUserGroupMemberRequestDto(
    @Json(name = "id") internal val id: String,
    @Json(name = "type") private val type: MimiGroupMemberType = MimiGroupMemberType.MIMI_USER,
)
