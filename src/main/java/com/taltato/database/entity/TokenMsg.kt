package com.taltato.database.entity

import com.squareup.moshi.JsonClass

//accessToken解析msg
@JsonClass(generateAdapter = true)
data class TokenMsg(
    val iss: String? = "",
    val iat: String? = "",//iat 签发时的时间戳
    val exp: String? = "", //exp token过期时间
    val nbf: String? = "",//nbf token生效时间
    val jti: String? = "",//jti Token的唯一身份标识
    val sub: Int,
    val prv: String? = "",
)
