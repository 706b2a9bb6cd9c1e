/*
 * Declares suspending Retrofit endpoints for personalization groups: listing, creating, reading
 * and deleting groups, adding and removing members, and fetching one preset for chosen members.
 * Each call returns a Retrofit Response, so callers must check the HTTP status themselves rather
 * than expect an exception on non-success codes.
 */
package io.mimi.sdk.core.api.group

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GroupsApi {

    @GET("personalization/groups")
    suspend fun getGroups(): Response<MimiGroupsResponseDto>

    @POST("personalization/groups")
    suspend fun createGroup(): Response<MimiGroupDto>

    @GET("personalization/groups/{id}")
    suspend fun getGroup(@Path("id") id: String): Response<MimiGroupDto>

    @DELETE("personalization/groups/{id}")
    suspend fun deleteGroup(@Path("id") groupId: String): Response<Unit>

    /**
     * Two overloads share this path, and the body type picked at compile time decides whether an
     * alias user or a Mimi user is added.
     */
    @POST("personalization/groups/{id}/members")
    suspend fun addGroupMember(
        @Path("id") groupId: String,
        @Body member: AddAliasUserGroupMemberRequestDto
    ): Response<MimiGroupMemberDto>

    @POST("personalization/groups/{id}/members")
    suspend fun addGroupMember(
        @Path("id") groupId: String,
        @Body member: AddMimiUserGroupMemberRequestDto
    ): Response<MimiGroupMemberDto>

    @DELETE("personalization/groups/{id}/members/{memberId}")
    suspend fun deleteGroupMember(
        @Path("id") groupId: String,
        @Path("memberId") memberId: String
    ): Response<Unit>

    /**
     * Each member id is sent as its own repeated members[] query parameter, in list order, and a
     * null info is left out of the query.
     */
    @GET("personalization/groups/{id}/preset")
    suspend fun fetchGroupPreset(
        @Path("id") groupId: String,
        @Query("members[]") members: List<String>,
        @Query("techLevel") techLevel: Int,
        @Query("info") info: String?
    ): Response<GroupPersonalizationResponseDto>
}
