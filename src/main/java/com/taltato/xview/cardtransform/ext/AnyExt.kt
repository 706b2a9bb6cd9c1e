/*
 * Converts a value of unknown type to a number. Boxed Float, Int, Long and Double are widened or
 * narrowed, Strings are parsed, and anything else, including Short and Byte, yields null.
 */
package com.taltato.xview.cardtransform.ext

fun Any.toFloat(): Float? {
    return when (this) {
        is Float -> this
        is Int -> this.toFloat()
        is Long -> this.toFloat()
        is Double -> this.toFloat()
        is String -> this.toFloatOrNull()
        else -> null
    }
}

fun Any.toDouble(): Double? {
    return when (this) {
        is Float -> this.toDouble()
        is Int -> this.toDouble()
        is Long -> this.toDouble()
        is Double -> this
        is String -> this.toDoubleOrNull()
        else -> null
    }
}

/**
 * Narrowing truncates and wraps: Double 3.7 gives 3, Long 4294967297 gives 1, and the String "3.7"
 * gives null.
 */
fun Any.toInt(): Int? {
    return when (this) {
        is Float -> this.toInt()
        is Int -> this.toInt()
        is Long -> this.toInt()
        is Double -> this.toInt()
        is String -> this.toIntOrNull()
        else -> null
    }
}


fun Any.toLong(): Long? {
    return when (this) {
        is Float -> this.toLong()
        is Int -> this.toLong()
        is Long -> this
        is Double -> this.toLong()
        is String -> this.toLongOrNull()
        else -> null
    }
}
