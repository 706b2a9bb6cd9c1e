/*
 * Moshi model of one group, with its id and its current members.
 */
package io.mimi.sdk.core.api.group

import com.squareup.moshi.Json

data class MimiGroupDto(
    @Json(name = "id") val id: String,
    @Json(name = "members") val members: List<MimiGroupMemberDto>
)
