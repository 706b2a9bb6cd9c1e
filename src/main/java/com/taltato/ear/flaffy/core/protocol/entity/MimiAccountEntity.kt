/*
 * Account record with a Moshi-generated adapter, whose mutable nullable fields default to empty
 * strings or zero.
 */
package com.taltato.ear.flaffy.core.protocol.entity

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
