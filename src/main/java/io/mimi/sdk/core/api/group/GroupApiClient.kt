/*
 * Wraps each GroupsApi call for managing groups, members and group presets in a suspend function
 * that returns the decoded body or throws a MimiCoreException. Every method follows the same path:
 * call the endpoint, return the body on success, throw on a non-success status or a null body, and
 * let one catch block normalise the exception. The client keeps no state beyond the injected
 * GroupsApi, so calls may run in any order.
 */
package io.mimi.sdk.core.api.group

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.createApiResponseErrorException
import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.group.MimiGroupMember

internal class GroupApiClient(
    private val groupsApi: GroupsApi,
) {
    /**
     * Create a new group
     *
     * @return [MimiGroupDto] containing the newly created [MimiGroupDto.id] id
     */
    suspend fun createGroup(): MimiGroupDto {
        return try {
            val response = groupsApi.createGroup()
            if (response.isSuccessful) {
                // A successful status with no body still counts as failure, so callers can rely on
                // a non-null result.
                response.body() ?: throw MimiCoreException.Generic("Empty response body.")
            } else {
                // This throw lands in the catch below, which keeps the built exception unchanged
                // if it is already a MimiCoreException.
                throw response.createApiResponseErrorException()
            }
        } catch (e: Exception) {
            // A MimiCoreException passes through so its specific subtype survives; any other
            // exception becomes Generic with the original as cause, e.g. a message "timeout"
            // yields "Error during network call: timeout.".
            throw if (e is MimiCoreException) e else MimiCoreException.Generic("Error during network call: ${e.message}.", e)
        }
    }

    suspend fun getGroups(): List<MimiGroupDto> {
        return try {
            val response = groupsApi.getGroups()
            // Only the groups list inside the wrapper body is returned; an empty list is a valid
            // success, while a missing body throws.
            if (response.isSuccessful) {
                (response.body() ?: throw MimiCoreException.Generic("Empty response body.")).groups
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (e: Exception) {
            throw if (e is MimiCoreException) e else MimiCoreException.Generic("Error during network call: ${e.message}.", e)
        }
    }

    suspend fun getGroup(groupId: String): MimiGroupDto {
        return try {
            val response = groupsApi.getGroup(groupId)
            if (response.isSuccessful) {
                response.body() ?: throw MimiCoreException.Generic("Empty response body.")
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (e: Exception) {
            throw if (e is MimiCoreException) e else MimiCoreException.Generic("Error during network call: ${e.message}.", e)
        }
    }

    /**
     * Returns nothing on success; only the status decides, and any response body is ignored.
     */
    suspend fun deleteGroup(groupId: String) {
        try {
            val response = groupsApi.deleteGroup(groupId)
            if (!response.isSuccessful) throw response.createApiResponseErrorException()
        } catch (e: Exception) {
            throw if (e is MimiCoreException) e else MimiCoreException.Generic("Error during network call: ${e.message}.", e)
        }
    }

    suspend fun addAliasUserGroupMember(groupId: String, name: String, yearOfBirth: Int): MimiGroupMemberDto {
        return try {
            val requestBody = AddAliasUserGroupMemberRequestDto(name, yearOfBirth)
            // Both add-member methods post to the same endpoint; only the request body type tells
            // an alias member (name and year of birth) from an existing user (userId).
            val response = groupsApi.addGroupMember(groupId, requestBody)
            if (response.isSuccessful) {
                response.body() ?: throw MimiCoreException.Generic("Empty response body.")
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (e: Exception) {
            throw if (e is MimiCoreException) e else MimiCoreException.Generic("Error during network call: ${e.message}.", e)
        }
    }

    suspend fun addMimiUserGroupMember(groupId: String, userId: String): MimiGroupMemberDto {
        return try {
            val requestBody = AddMimiUserGroupMemberRequestDto(userId)
            val response = groupsApi.addGroupMember(groupId, requestBody)
            if (response.isSuccessful) {
                response.body() ?: throw MimiCoreException.Generic("Empty response body.")
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (e: Exception) {
            throw if (e is MimiCoreException) e else MimiCoreException.Generic("Error during network call: ${e.message}.", e)
        }
    }

    suspend fun deleteMemberFromGroup(groupId: String, member: MimiGroupMember) {
        try {
            // The member is addressed by its anonymousId, not by name or userId.
            val response = groupsApi.deleteGroupMember(groupId, member.anonymousId)
            if (!response.isSuccessful) throw response.createApiResponseErrorException()
        } catch (e: Exception) {
            throw if (e is MimiCoreException) e else MimiCoreException.Generic("Error during network call: ${e.message}.", e)
        }
    }

    suspend fun fetchGroupPreset(group: MimiGroup, fitting: Fitting): GroupPersonalizationResponseDto {
        return try {
            val groupId = group.id
            // Only active members are sent, so inactive ones are left out of the request; with no
            // active members an empty list is sent.
            val anonymousIds = group.activeMembers.map { it.anonymousId }
            // techLevel and info come from the fitting, so one group produces different requests
            // for different fittings.
            val response = groupsApi.fetchGroupPreset(
                groupId = groupId,
                members = anonymousIds,
                techLevel = fitting.techLevel,
                info = fitting.info,
            )
            if (response.isSuccessful) {
                response.body() ?: throw MimiCoreException.Generic("Empty response body.")
            } else {
                throw response.createApiResponseErrorException()
            }
        } catch (e: Exception) {
            throw if (e is MimiCoreException) e else MimiCoreException.Generic("Error during network call: ${e.message}.", e)
        }
    }
}
