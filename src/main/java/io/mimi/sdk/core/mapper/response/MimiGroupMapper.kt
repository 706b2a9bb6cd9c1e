/*
 * Converts a group DTO into a MimiGroup, keeping its id and mapping each member in order through
 * MimiGroupMemberMapper; an empty member list stays empty.
 */
package io.mimi.sdk.core.mapper.response

import io.mimi.sdk.core.api.group.MimiGroupDto
import io.mimi.sdk.core.model.group.MimiGroup

class MimiGroupMapper(
    private val mimiGroupMemberMapper: MimiGroupMemberMapper
) {
    operator fun invoke(mimiGroupDto: MimiGroupDto): MimiGroup {
        return MimiGroup(
            id = mimiGroupDto.id,
            members = mimiGroupDto.members.map(mimiGroupMemberMapper::invoke)
        )
    }
}
