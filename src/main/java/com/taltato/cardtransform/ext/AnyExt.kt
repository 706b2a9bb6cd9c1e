/*
 * Converts a boxed Int, Long, Float, Double or String to a single numeric type, returning null for
 * any other type or for text that does not parse.
 */
package com.taltato.cardtransform.ext

/**
 * Any 转数值类型，支持常见数值类型与字符串形式，其余返回 null。
 */
fun Any.toInt(): Int? = when (this) {
    is Int -> this
    is Long -> this.toInt()
    is Float -> this.toInt()
    is Double -> this.toInt()
    is String -> this.toIntOrNull()
    else -> null
}

/**
 * Float and Double values truncate toward zero, so 2.9 gives 2, while a String must hold a whole
 * number, so "2.9" gives null.
 */
fun Any.toLong(): Long? = when (this) {
    is Int -> this.toLong()
    is Long -> this
    is Float -> this.toLong()
    is Double -> this.toLong()
    is String -> this.toLongOrNull()
    else -> null
}

fun Any.toFloat(): Float? = when (this) {
    is Int -> this.toFloat()
    is Long -> this.toFloat()
    is Float -> this
    is Double -> this.toFloat()
    is String -> this.toFloatOrNull()
    else -> null
}

fun Any.toDouble(): Double? = when (this) {
    is Int -> this.toDouble()
    is Long -> this.toDouble()
    is Float -> this.toDouble()
    is Double -> this
    is String -> this.toDoubleOrNull()
    else -> null
}
