/*
 * Declares suspending operations that create, activate, deactivate and delete groups and manage
 * their members, plus two observables: the nullable active group and the group list wrapped in an
 * AsyncState. Member calls take both the group and the member, and the @Throws lists name
 * exceptions carrying the group ID, or group and member IDs.
 */
package io.mimi.sdk.core.controller

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.controller.group.GroupDoesNotExistException
import io.mimi.sdk.core.controller.group.MemberNotInGroupException
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.group.MimiGroupMember
import io.mimi.sdk.core.MimiCoreException

interface GroupController {
    val activeGroup: MimiObservable<MimiGroup?>

    val mimiGroups: MimiObservable<AsyncState<List<MimiGroup>>>

    @Throws(MimiCoreException::class)
    suspend fun createGroup(): MimiGroup

    suspend fun deactivateGroup()

    @Throws(GroupDoesNotExistException::class)
    suspend fun activateGroup(mimiGroup: MimiGroup)

    @Throws(MimiCoreException::class)
    suspend fun deleteGroup(group: MimiGroup)

    @Throws(GroupDoesNotExistException::class, MimiCoreException::class)
    suspend fun addMemberToGroup(group: MimiGroup, name: String, yearOfBirth: Int): MimiGroupMember

    @Throws(GroupDoesNotExistException::class, MemberNotInGroupException::class)
    suspend fun activateMemberInGroup(group: MimiGroup, member: MimiGroupMember): MimiGroup

    @Throws(GroupDoesNotExistException::class, MemberNotInGroupException::class)
    suspend fun deactivateMemberInGroup(group: MimiGroup, member: MimiGroupMember): MimiGroup

    @Throws(GroupDoesNotExistException::class, MemberNotInGroupException::class)
    suspend fun deleteMemberFromGroup(group: MimiGroup, member: MimiGroupMember)
}
