/*
 * Moshi-serializable account record; its strings default to empty, id to null and active to 0.
 */
package com.taltato.ear.color.core.protocol.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MimiAccountEntity(
    var id: Long? = null, //id

    var email: String? = "", // email

    var mimiId: String? = "", // mimi id

    var active: Int? = 0,

    var createTime: String? = "", // 时间

    var lastUpdated: String? = "", // 更新的时间时间

    )
