/*
 * Implements GroupController as a thin layer: each operation is forwarded unchanged to one
 * injected use case, and the two read-only properties are filled once, when the object is built,
 * from their use cases. The secondary constructor builds the use cases itself from a repository,
 * an API client and a few shared helper use cases. Callers can therefore supply the underlying
 * dependencies instead of every use case. Any group state lives in those use cases and the
 * repository they share, not in this class.
 */
package io.mimi.sdk.core.internal.group

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.group.GroupApiClient
import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.controller.GroupController
import io.mimi.sdk.core.controller.group.GroupDoesNotExistException
import io.mimi.sdk.core.controller.group.MemberNotInGroupException
import io.mimi.sdk.core.internal.usecase.ActivateGroupUseCase
import io.mimi.sdk.core.internal.usecase.ActivateGroupUseCaseImpl
import io.mimi.sdk.core.internal.usecase.ActivateMemberInGroupUseCase
import io.mimi.sdk.core.internal.usecase.ActivateMemberInGroupUseCaseImpl
import io.mimi.sdk.core.internal.usecase.AddAliasMemberToGroupUseCase
import io.mimi.sdk.core.internal.usecase.AddAliasMemberToGroupUseCaseImpl
import io.mimi.sdk.core.internal.usecase.CreateGroupUseCase
import io.mimi.sdk.core.internal.usecase.CreateGroupUseCaseImpl
import io.mimi.sdk.core.internal.usecase.DeactivateGroupUseCase
import io.mimi.sdk.core.internal.usecase.DeactivateMemberInGroupUseCase
import io.mimi.sdk.core.internal.usecase.DeactivateMemberInGroupUseCaseImpl
import io.mimi.sdk.core.internal.usecase.DeleteGroupUseCase
import io.mimi.sdk.core.internal.usecase.DeleteGroupUseCaseImpl
import io.mimi.sdk.core.internal.usecase.DeleteMemberFromGroupUseCase
import io.mimi.sdk.core.internal.usecase.DeleteMemberFromGroupUseCaseImpl
import io.mimi.sdk.core.internal.usecase.GetActiveGroupUseCase
import io.mimi.sdk.core.internal.usecase.GetActiveGroupUseCaseImpl
import io.mimi.sdk.core.internal.usecase.GetGroupFromRepositoryUseCase
import io.mimi.sdk.core.internal.usecase.GetGroupsUseCase
import io.mimi.sdk.core.internal.usecase.GetGroupsUseCaseImpl
import io.mimi.sdk.core.internal.usecase.UpdateGroupInMimiGroupsUseCase
import io.mimi.sdk.core.internal.usecase.UpdateGroupsUseCase
import io.mimi.sdk.core.internal.usecase.VerifyMemberInGroupUseCase
import io.mimi.sdk.core.mapper.response.MimiGroupMapper
import io.mimi.sdk.core.mapper.response.MimiGroupMemberMapper
import io.mimi.sdk.core.mapper.response.MimiGroupMemberTypeMapper
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.group.MimiGroupMember

/**
 * getActiveGroupUseCase and getGroupsUseCase are plain parameters, not fields, because they are
 * used only once, below, to fill the two properties.
 */
internal class GroupControllerImpl(
    getActiveGroupUseCase: GetActiveGroupUseCase,
    getGroupsUseCase: GetGroupsUseCase,
    private val activateGroupUseCase: ActivateGroupUseCase,
    private val deactivateGroupUseCase: DeactivateGroupUseCase,
    private val createGroupUseCase: CreateGroupUseCase,
    private val deleteGroupUseCase: DeleteGroupUseCase,
    private val addAliasMemberToGroupUseCase: AddAliasMemberToGroupUseCase,
    private val deleteMemberFromGroupUseCase: DeleteMemberFromGroupUseCase,
    private val activateMemberInGroupUseCase: ActivateMemberInGroupUseCase,
    private val deactivateMemberInGroupUseCase: DeactivateMemberInGroupUseCase,
) : GroupController {
    /**
     * This runs once during construction: the use case is called here and its result is stored, so
     * every later read returns that same object without calling the use case again.
     */
    override val activeGroup = getActiveGroupUseCase()
    /**
     * The group list is captured once in the same way as activeGroup.
     */
    override val mimiGroups = getGroupsUseCase()

    /**
     * Each override from here on only passes its arguments to the matching use case and returns
     * its result; any lookup, validation, networking or persistence happens inside the use case.
     */
    override suspend fun activateGroup(mimiGroup: MimiGroup) = activateGroupUseCase(mimiGroup)

    /**
     * It takes no argument, so which group is affected is decided inside the use case.
     */
    override suspend fun deactivateGroup() = deactivateGroupUseCase()

    @Throws(MimiCoreException::class)
    override suspend fun createGroup() = createGroupUseCase()

    @Throws(MimiCoreException::class)
    override suspend fun deleteGroup(group: MimiGroup) = deleteGroupUseCase(group)

    /**
     * name and yearOfBirth are passed through without checks here; any rules on them belong to the
     * alias-member use case.
     */
    @Throws(MimiCoreException::class, GroupDoesNotExistException::class)
    override suspend fun addMemberToGroup(
        group: MimiGroup,
        name: String,
        yearOfBirth: Int
    ) = addAliasMemberToGroupUseCase(group, name, yearOfBirth)

    /**
     * In the secondary constructor this use case gets both the group lookup and the membership
     * check, so those steps happen inside it rather than here.
     */
    override suspend fun deleteMemberFromGroup(group: MimiGroup, member: MimiGroupMember) =
        deleteMemberFromGroupUseCase(group, member)

    @Throws(GroupDoesNotExistException::class, MemberNotInGroupException::class)
    override suspend fun activateMemberInGroup(group: MimiGroup, member: MimiGroupMember) =
        activateMemberInGroupUseCase(group, member)

    /**
     * Unlike activation, which the secondary constructor builds from the repository alone, this
     * use case is built from the group lookup, membership check and in-list update use cases.
     */
    @Throws(GroupDoesNotExistException::class, MemberNotInGroupException::class)
    override suspend fun deactivateMemberInGroup(group: MimiGroup, member: MimiGroupMember) =
        deactivateMemberInGroupUseCase(group, member)

    /**
     * This constructor builds each use case and delegates to the primary constructor. The same
     * groupRepository, groupsApiClient and updateGroupsUseCase instances go into several use
     * cases. The supplied deactivateGroupUseCase serves both deactivateGroup and, inside
     * DeleteGroupUseCaseImpl, group deletion. Each mapper chain is built new for the use case that
     * takes it.
     */
    @Suppress("LongParameterList")
    constructor(
        deactivateGroupUseCase: DeactivateGroupUseCase,
        getGroupFromRepositoryUseCase: GetGroupFromRepositoryUseCase,
        groupsApiClient: GroupApiClient,
        groupRepository: GroupRepository,
        updateGroupInMimiGroupsUseCase: UpdateGroupInMimiGroupsUseCase,
        updateGroupsUseCase: UpdateGroupsUseCase,
        verifyMemberInGroupUseCase: VerifyMemberInGroupUseCase,
    ) : this(
        getActiveGroupUseCase = GetActiveGroupUseCaseImpl(groupRepository),
        getGroupsUseCase = GetGroupsUseCaseImpl(groupRepository),
        activateGroupUseCase = ActivateGroupUseCaseImpl(groupRepository),
        deactivateGroupUseCase = deactivateGroupUseCase,
        createGroupUseCase = CreateGroupUseCaseImpl(
            groupsApiClient,
            updateGroupsUseCase,
            MimiGroupMapper(MimiGroupMemberMapper(MimiGroupMemberTypeMapper()))
        ),
        deleteGroupUseCase = DeleteGroupUseCaseImpl(
            groupsApiClient,
            groupRepository,
            deactivateGroupUseCase,
            updateGroupsUseCase
        ),
        addAliasMemberToGroupUseCase = AddAliasMemberToGroupUseCaseImpl(
            groupsApiClient,
            groupRepository,
            updateGroupsUseCase,
            MimiGroupMemberMapper(MimiGroupMemberTypeMapper()),
        ),
        deleteMemberFromGroupUseCase = DeleteMemberFromGroupUseCaseImpl(
            groupsApiClient,
            getGroupFromRepositoryUseCase,
            updateGroupsUseCase,
            verifyMemberInGroupUseCase,
        ),
        activateMemberInGroupUseCase = ActivateMemberInGroupUseCaseImpl(
            groupRepository,
        ),
        deactivateMemberInGroupUseCase = DeactivateMemberInGroupUseCaseImpl(
            getGroupFromRepositoryUseCase,
            verifyMemberInGroupUseCase,
            updateGroupInMimiGroupsUseCase,
        ),
    )
}
