/*
 * Request body that adds an alias member by name and year of birth; type defaults to ALIAS_USER
 * and is private.
 */
package io.mimi.sdk.core.api.group

import com.squareup.moshi.Json
import io.mimi.sdk.core.model.group.MimiGroupMemberType

data class AddAliasUserGroupMemberRequestDto(
    @Json(name = "name") internal val name: String,
    @Json(name = "yearOfBirth") internal val yearOfBirth: Int,
    @Json(name = "type") private val type: MimiGroupMemberType = MimiGroupMemberType.ALIAS_USER,
)
