/*
 * Moshi maps the JSON member type strings onto these constants through the Json annotations.
 */
package io.mimi.sdk.core.api.group

import com.squareup.moshi.Json

enum class MimiGroupMemberTypeDto(private val type: String) {
    @Json(name = "mimi_user")
    MIMI_USER("mimi_user"),

    @Json(name = "alias_user")
    ALIAS_USER("alias_user")
}
