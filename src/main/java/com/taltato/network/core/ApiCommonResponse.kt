/*
 * Holds a response with a string code, a message and a nullable payload.
 */
package com.taltato.network.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *  通用接口返回类型
 */
@JsonClass(generateAdapter = true)
data class ApiCommonResponse<out T>(
    var code: String? = "200",
    var message: String? = "",
    @Json(name = "data")
    val data: T?
) {
    /**
     * Only the exact string "200" counts as success, so a null code fails.
     */
    fun isSuccess(): Boolean {
        return code == "200"
    }
}
