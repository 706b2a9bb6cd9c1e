/*
 * Holds a mimi account record with mutable nullable fields, serialized by a Moshi adapter.
 */
package com.taltato.ear.two.core.protocol.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MimiAccountEntity(
    var id: Long? = null,
    var email: String? = "",
    var mimiId: String? = "",
    var active: Int? = 0,
    var createTime: String? = "",
    var lastUpdated: String? = "",
) {

}
