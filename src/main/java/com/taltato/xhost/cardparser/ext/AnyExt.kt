/*
 * Lenient conversions of arbitrary values into numeric primitives and org.json containers. Numeric
 * inputs convert by Kotlin's own narrowing rules, strings are parsed, and anything unparseable or
 * of another type falls back to zero rather than throwing. The toClassType helper picks one of the
 * numeric conversions from a primitive Class, so a loosely typed value can be fitted to a
 * reflected parameter type.
 */
package com.taltato.xhost.cardparser.ext

import org.json.JSONArray
import org.json.JSONObject

/**
 * A string that doesn't parse, a Boolean or any other type gives 0F, e.g. "1.5" gives 1.5F but
 * "abc" gives 0F.
 */
fun Any.toFloat():Float{
    return when(this){
        is Float -> this
        is Int -> this.toFloat()
        is Long -> this.toFloat()
        is Double -> this.toFloat()
        is Short -> this.toFloat()
        is Byte -> this.toFloat()
        is String ->  toFloatOrNull()?:0F
        else -> 0F
    }
}

fun Any.toDouble():Double{
    return when(this){
        is Float -> this.toDouble()
        is Int -> this.toDouble()
        is Long -> this.toDouble()
        is Double -> this
        is Short -> this.toDouble()
        is Byte -> this.toDouble()
        is String -> toDoubleOrNull()?:0.0
        else -> 0.0
    }
}

/**
 * Float and Double truncate toward zero (2.9 gives 2), but the string "2.9" fails toIntOrNull and
 * gives 0, not 2.
 */
fun Any.toInt():Int{
    return when(this){
        is Float -> this.toInt()
        is Int -> this
        is Long -> this.toInt()
        is Double -> this.toInt()
        is Short -> this.toInt()
        is Byte -> this.toInt()
        is String ->  toIntOrNull()?:0
        else -> 0
    }
}

/**
 * The trailing toLong() brings every branch, including the Int 0 fallback, to Long.
 */
fun Any.toLong():Long{
    return when(this){
        is Float -> this.toLong()
        is Int -> this.toLong()
        is Long -> this
        is Double -> this.toLong()
        is Short -> this.toLong()
        is Byte -> this.toLong()
        is String ->  toLongOrNull()?:0L
        else -> 0
    }.toLong()
}

/**
 * Floating and Long values pass through Int first and then keep only the low 8 bits, e.g. 300.7
 * becomes 300 and then 44. Strings use toByteOrNull, which rejects out-of-range text, so "300"
 * gives 0.
 */
fun Any.toByte():Byte{
    return when(this){
        is Float -> this.toInt().toByte()
        is Int -> this.toByte()
        is Long -> this.toInt().toByte()
        is Double -> this.toInt().toByte()
        is Short -> this.toByte()
        is Byte -> this
        is String ->  toByteOrNull()?:0
        else -> 0
    }
}

/**
 * Same path as toByte but keeps 16 bits; out-of-range strings give 0.
 */
fun Any.toShort():Short{
    return when(this){
        is Float -> this.toInt().toShort()
        is Int -> this.toShort()
        is Long -> this.toInt().toShort()
        is Double -> this.toInt().toShort()
        is Short -> this
        is Byte -> this.toShort()
        is String ->  toShortOrNull()?:0
        else -> 0
    }
}

/**
 * Strings are parsed as JSON, so malformed text throws JSONException instead of returning null.
 */
fun Any.toJSONObject():JSONObject?{
    return when(this){
        is JSONObject -> this
        is String -> JSONObject(this)
        else -> null
    }
}

fun Any.toJSONArray():JSONArray?{
    return when(this){
        is JSONArray -> this
        is String -> JSONArray(this)
        else -> null
    }
}

/**
 * Only primitive classes match, so a boxed class such as java.lang.Integer, or null, returns the
 * receiver unchanged; e.g. "5" with int gives 5.
 */
fun Any.toClassType(paramClass: Class<*>?):Any{
    if ((Float::class.javaPrimitiveType) == paramClass) return toFloat()
    if ((Double::class.javaPrimitiveType) == paramClass) return toDouble()
    if ((Short::class.javaPrimitiveType) == paramClass) return toShort()
    if ((Int::class.javaPrimitiveType) == paramClass) return toInt()
    if ((Byte::class.javaPrimitiveType) == paramClass) return toByte()
    if ((Long::class.javaPrimitiveType) == paramClass) return toLong()
    return this
}
