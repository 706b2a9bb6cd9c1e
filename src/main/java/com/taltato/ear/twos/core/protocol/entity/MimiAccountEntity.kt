/*
 * A Moshi-serializable account record whose fields are all mutable and nullable, with defaults for
 * omitted JSON keys.
 */
package com.taltato.ear.twos.core.protocol.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MimiAccountEntity(
    var id: Long? = null,
    var email: String? = "",
    var mimiId: String? = "",
    var active: Int? = 0,
    var createTime: String? = "",
    var lastUpdated: String? = ""
)
