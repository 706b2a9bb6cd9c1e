/*
 * Reads parameter entries that may be a raw value, a JSON object or JSON text. getParamType
 * returns the entry's Java class and getParamValue returns its value. Both accept the same input
 * shapes.
 */
package com.taltato.xhost.cardparser.utils

import android.net.Uri
import com.taltato.xhost.cardparser.ext.getOrDefault
import com.taltato.xhost.cardparser.ext.getOrNull
import com.taltato.xservice.transform.type.ParamType
import org.json.JSONObject

object ParamUtils {

    @JvmStatic
    fun getParamType(value: Any): Class<*>? {
        return when (value) {
            // JSONObject.NULL gives a null type. Kotlin numbers and booleans give primitive
            // classes, so Int::class.java is int.
            JSONObject.NULL -> null
            is Int -> Int::class.java
            is Boolean -> Boolean::class.java
            is Short -> Short::class.java
            is Float -> Float::class.java
            is Long -> Long::class.java
            is Double -> Double::class.java
            is Byte -> Byte::class.java
            is String -> ParamType.parser(
                JSONObject(value).getOrDefault("param_type", -1).toInt()
            )

            is Uri -> Uri::class.java
            is JSONObject -> ParamType.parser(
                value.getOrDefault("param_type", -1).toInt()
            )

            else -> value.javaClass
        }
    }

    @JvmStatic
    fun getParamValue(value: Any): Any? {
        // A String is always parsed as JSON, so plain text is never returned as a value.
        // JSONObject.NULL gives null, and any other value is returned unchanged.
        return when (value) {
            JSONObject.NULL -> null
            is JSONObject -> value.getOrNull("param_value")
            is String -> JSONObject(value).getOrNull("param_value")
            else -> value
        }
    }
}
