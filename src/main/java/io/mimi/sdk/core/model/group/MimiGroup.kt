package io.mimi.sdk.core.model.group

import com.squareup.moshi.Json

/**
 * Representation of a Group object used in the SDK
 *
 * @property id A unique identifier for this group
 * @property members All members of the group
 * @property inactiveMembers Members of the group that are inactive
 * @property activeMembers Members of the group that are not in [inactiveMembers]
 *
 */
data class MimiGroup(
    @Json(name = "id")
    val id: String,
    @Json(name = "members")
    val members: List<MimiGroupMember>,
    @Json(name = "inactiveMembers")
    val inactiveMembers: List<MimiGroupMember> = listOf()
) {
    /**
     * Computed on every access, so each read walks both lists and returns a fresh list.
     */
    val activeMembers: List<MimiGroupMember>
        get() {
            val activeMembersList = mutableListOf<MimiGroupMember>()
            members.forEach {
                // Matching uses data class equality, so a member counts as inactive only if all
                // four fields match, not just its id.
                if (!inactiveMembers.contains(it)) {
                    activeMembersList.add(it)
                }
            }
            // Keeps the order of members, drops every duplicate of an inactive entry, and is empty
            // when members is empty.
            return activeMembersList
        }
}
