/*
 * Maps one group member DTO to a MimiGroupMember, passing name and year of birth through and
 * converting the type with MimiGroupMemberTypeMapper.
 */
package io.mimi.sdk.core.mapper.response

import io.mimi.sdk.core.api.group.MimiGroupMemberDto
import io.mimi.sdk.core.model.group.MimiGroupMember

class MimiGroupMemberMapper(
    private val mimiGroupMemberTypeMapper: MimiGroupMemberTypeMapper
) {

    operator fun invoke(mimiGroupMemberDto: MimiGroupMemberDto): MimiGroupMember {
        return MimiGroupMember(
            anonymousId = mimiGroupMemberDto.id,
            type = mimiGroupMemberTypeMapper(mimiGroupMemberDto.type),
            name = mimiGroupMemberDto.name,
            yearOfBirth = mimiGroupMemberDto.yearOfBirth
        )
    }
}
