package io.mimi.sdk.core.model.group

import com.squareup.moshi.Json
import io.mimi.sdk.core.model.anonymousIdToMimiUserId

/**
 * Representation of a MimiGroupMember object used in the SDK.
 *
 * @property anonymousId The raw id of the participant
 * @property type Defines the type of Group Member, see [MimiGroupMemberType]
 * @property name Optional name of the participant.
 * @property yearOfBirth Optional year of birth of the participant.
 */
data class MimiGroupMember(
    @Json(name = "id")
    internal val anonymousId: String,
    @Json(name = "type")
    internal val type: MimiGroupMemberType,
    @Json(name = "name")
    val name: String?,
    @Json(name = "yearOfBirth")
    val yearOfBirth: Int?
) {
    /**
     * The anonymousId converted to a String usable by the SDK
     */
    val id: String = anonymousIdToMimiUserId(anonymousId)
}
