/*
 * Body of the group listing call, holding each group the server returned.
 */
package io.mimi.sdk.core.api.group

data class MimiGroupsResponseDto(val groups: List<MimiGroupDto>)
