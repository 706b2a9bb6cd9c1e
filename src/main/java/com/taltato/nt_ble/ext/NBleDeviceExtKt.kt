/*
 * Strips colons from, or inserts colons into, address strings; a null input yields an empty
 * string.
 */
package com.taltato.nt_ble.ext

import kotlin.collections.joinToString
import kotlin.text.chunked
import kotlin.text.contains
import kotlin.text.replace

fun String?.toFlutter() = if (this != null && this.contains(":")) {
    this.replace(":", "")
} else {
    this ?: ""
}

fun String?.toLocal() = if (this != null && !this.contains(":")) {
    // An odd length throws IllegalStateException. For example, "A1B2C3" becomes "A1:B2:C3".
    check(this.length % 2 == 0) { "Must have an even length" }
    // 将偶数个字符用冒号分割
    this.chunked(2).joinToString(":")
} else {
    this ?: ""
}
