/*
 * Hashes a string with the chosen digest algorithm and renders the resulting bytes as lowercase
 * hex.
 */
package io.mimi.sdk.core.util

import java.security.MessageDigest

fun String.toHashHexString(algorithm: Algorithm): String = hash(this, algorithm).toHexString()

private fun hash(str: String, algorithm: Algorithm): ByteArray {
    val messageDigest = MessageDigest.getInstance(algorithm.algorithmName)
    val digest = messageDigest.digest(str.toByteArray())
    return digest
}

/**
 * Each byte becomes two hex digits, so a 32-byte SHA-256 digest gives a 64-character string.
 */
fun ByteArray.toHexString() = joinToString("") {
    "%02x".format(it)
}
