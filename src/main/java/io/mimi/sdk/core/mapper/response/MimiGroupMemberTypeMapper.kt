/*
 * Translates each member type DTO value to the model value of the same name; with no else branch,
 * a new DTO value must be handled here to compile.
 */
package io.mimi.sdk.core.mapper.response

import io.mimi.sdk.core.api.group.MimiGroupMemberTypeDto
import io.mimi.sdk.core.model.group.MimiGroupMemberType

class MimiGroupMemberTypeMapper {
    operator fun invoke(input: MimiGroupMemberTypeDto): MimiGroupMemberType = when (input) {
        MimiGroupMemberTypeDto.ALIAS_USER -> MimiGroupMemberType.ALIAS_USER
        MimiGroupMemberTypeDto.MIMI_USER -> MimiGroupMemberType.MIMI_USER
    }
}
