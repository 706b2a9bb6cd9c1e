package io.mimi.sdk.core.model.group

import com.squareup.moshi.Json

/**
 * Defines the different types of participants
 */
enum class MimiGroupMemberType(private val type: String) {
    /**
     * The Json name and the constructor string hold the same value, and both must change together.
     */
    @Json(name = "mimi_user")
    MIMI_USER("mimi_user"),
    @Json(name = "alias_user")
    ALIAS_USER("alias_user");
}
