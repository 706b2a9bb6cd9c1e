/*
 * Null-tolerant accessors and iteration helpers for JSONArray. Every element read goes through
 * getOrNull, which catches the failed lookup of a missing index, so bad positions become null, a
 * default or a skipped element instead of an exception. The numeric conversions from AnyExt then
 * turn elements into Int or Float, falling back to zero.
 */
package com.taltato.xhost.cardparser.ext

import org.json.JSONArray
import org.json.JSONObject

/**
 * A string element is parsed as an object; any parse failure is caught and yields null.
 */
fun JSONArray.getJSONObjectOrNull(index: Int): JSONObject?{
    return runCatching {
        when(val value = getOrNull(index)){
            is JSONObject -> value
            is String -> JSONObject(value)
            else -> null
        }
    }.getOrNull()
}

fun JSONArray.getJSONArrayOrNull(index: Int): JSONArray?{
    return runCatching {
        when(val value = getOrNull(index)){
            is JSONArray -> value
            is String -> JSONArray(value)
            else -> null
        }
    }.getOrNull()
}

fun JSONArray.getOrNull(index: Int): Any?{
    return runCatching { get(index) }.getOrNull()
}

fun JSONArray.getStringOrNull(index: Int): String?{
    return runCatching { getString(index) }.getOrNull()
}

/**
 * Only a failing get reaches defaultValue; T is erased, so the cast does not check the element's
 * type.
 */
fun <T> JSONArray.getOrDefault(index: Int, defaultValue: T):T{
    return runCatching { get(index) as T }.getOrElse { defaultValue }
}

fun <R> JSONArray.map(transform: (Any?)->R):List<R>{
    val destination = arrayListOf<R>()
    for (index in 0 until length()){
        destination.add(transform(getOrNull(index)))
    }
    return destination
}

/**
 * JSONObject.NULL and non-numeric elements reach the else branch of toInt, so they become 0.
 */
fun JSONArray.toIntArray():IntArray{
    val destination = IntArray(length())
    for (index in 0 until length()){
        destination[index] = getOrNull(index)?.toInt()?:0
    }
    return destination
}

fun JSONArray.toFloatArray():FloatArray{
    val destination = FloatArray(length())
    for (index in 0 until length()){
        destination[index] = getOrNull(index)?.toFloat()?:0F
    }
    return destination
}

/**
 * Elements that are neither objects nor parseable object strings are skipped, so the callback can
 * run fewer than length() times.
 */
fun JSONArray.foreachJSONObject(parse: (JSONObject)->Unit){
    for (i in 0 until length()){
        getJSONObjectOrNull(i)?.also { parse(it) }
    }
}

/**
 * Non-numeric elements are not skipped; they arrive as 0.
 */
fun JSONArray.foreachInt(parse: (Int)->Unit){
    for (i in 0 until length()){
        getOrNull(i)?.also { parse(it.toInt()) }
    }
}

fun JSONArray.foreach(block: (Any?)->Unit){
    for (i in 0 until length()){
        block(getOrNull(i))
    }
}
