/*
 * Key-based counterparts of the array helpers for JSONObject, catching lookup and parse failures
 * and returning null. The container getters also treat JSONObject.NULL and the literal text "null"
 * as absent, so an explicit JSON null never turns into a parse error.
 */
package com.taltato.xhost.cardparser.ext

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.getJSONObjectOrNull(key: String): JSONObject?{
    return runCatching {
        when(val value = getOrNull(key)){
            // Checked before the type branches so the NULL sentinel maps to null.
            JSONObject.NULL -> null
            is JSONObject -> value
            is String -> if (JSONObject.NULL.toString() == value) null else JSONObject(value)
            else -> null
        }
    }.getOrNull()
}

fun JSONObject.getJSONArrayOrNull(key: String): JSONArray?{
    return runCatching {
        when(val value = getOrNull(key)){
            JSONObject.NULL -> null
            is JSONArray -> value
            is String -> if (JSONObject.NULL.toString() == value) null else JSONArray(value)
            else -> null
        }
    }.getOrNull()
}

fun JSONObject.getOrNull(key: String): Any?{
    return runCatching { get(key) }.getOrNull()
}

fun JSONObject.getStringOrNull(key: String): String?{
    return runCatching { getString(key) }.getOrNull()
}

/**
 * A missing key throws in get and falls back to defaultValue; the erased cast performs no type
 * check.
 */
fun <T> JSONObject.getOrDefault(key: String, defaultValue: T):T{
    return runCatching { get(key) as T }.getOrElse { defaultValue }
}
