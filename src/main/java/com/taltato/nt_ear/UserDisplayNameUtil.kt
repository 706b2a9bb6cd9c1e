/*
 * Picks a display name out of a user-info JSON string by trying nick_name, then nickname, then
 * username. It uses the first one that is present and non-empty, then passes it through the
 * phone-masking check. Empty input, JSON that fails to parse or a missing name all yield null.
 */
package com.taltato.nt_ear

import org.json.JSONObject

/**
 * 用户显示名：
 * - 优先 `nick_name`/`nickname`，否则 `username`
 * - 当显示名为 `user + 11位手机` 时手机号中间脱敏
 */
object UserDisplayNameUtil {

    fun maskNickname(nickname: String, phone: String): String {
        // For example, phone 13812345678 with name user13812345678 gives user138*5678. The first
        // three and last four digits are kept and the middle four become a single star.
        if (phone.length == 11 && nickname == "user$phone") {
            val prefix = phone.substring(0, 3)
            val suffix = phone.substring(7)
            return "user$prefix*$suffix"
        }
        return nickname
    }

    fun getDisplayNameFromUserInfo(userInfo: String): String? {
        if (userInfo.isEmpty()) return null
        return try {
            val json = JSONObject(userInfo)
            val phone = optStringOrNull(json, "phone") ?: ""
            val nickname = optStringOrNull(json, "nick_name") ?: optStringOrNull(json, "nickname")
            val username = optStringOrNull(json, "username")
            when {
                !nickname.isNullOrEmpty() -> maskNickname(nickname, phone)
                !username.isNullOrEmpty() -> maskNickname(username, phone)
                else -> null
            }
        } catch (_: Throwable) {
            null
        }
    }

    private fun optStringOrNull(json: JSONObject, key: String): String? {
        // Absent keys, JSON nulls and empty strings all come back as null, so the ?: fallbacks in
        // the caller move on to the next key.
        if (!json.has(key) || json.isNull(key)) {
            return null
        }
        val value = json.optString(key)
        return value.takeIf { it.isNotEmpty() }
    }
}
