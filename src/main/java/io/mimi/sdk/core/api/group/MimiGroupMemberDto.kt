/*
 * One group member from the API, whose name and birth year may be absent.
 */
package io.mimi.sdk.core.api.group

data class MimiGroupMemberDto(
    val id: String,
    internal val type: MimiGroupMemberTypeDto,
    val name: String?,
    val yearOfBirth: Int?
)
