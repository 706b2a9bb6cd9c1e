/*
 * Converts objects to string-keyed maps by serializing them to JSON with Gson and parsing the JSON
 * back.
 */
package com.bratefen.issue.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun bean2Map(bean: Any): Map<String, Any?> {
    return json2Map(Gson().toJson(bean))
}

fun json2Map(jsonString: String): Map<String, Any> {
    return Gson().fromJson<Map<String, Any>>(jsonString, object : TypeToken<Map<String, Any>>() {}.type)
}
