/*
 * Text helpers for capitalising, comparing dotted version numbers, joining ids with commas and
 * checking for Chinese. The plain functions with @JvmName give Java callers static forms of the
 * extensions.
 */
package com.taltato.base.util.ext

import java.util.Locale

/** The text with its first letter in upper case. */
fun String.firstUpper(): String =
    if (isEmpty()) this else substring(0, 1).uppercase(Locale.getDefault()) + substring(1)

/**
 * True when [currentVersion] is at least [minSupportVersion]; versions are dot-separated numbers
 * ("1.0.1.54"), compared part by part. An empty or unreadable current version is not supported.
 */
fun compareVersion(currentVersion: String?, minSupportVersion: String): Boolean {
    if (currentVersion.isNullOrEmpty()) return false
    // The return inside map leaves compareVersion itself, so one non-numeric part such as 1.0.beta
    // makes the whole check false. In the minimum version, such parts count as 0.
    val current = currentVersion.split(".").map { it.trim().toIntOrNull() ?: return false }
    val min = minSupportVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(current.size, min.size)) {
        val c = current.getOrElse(i) { 0 }
        val m = min.getOrElse(i) { 0 }
        if (c != m) return c > m
    }
    return true
}

@JvmName("compareVersionOf")
fun String?.compareVersion(minSupportVersion: String): Boolean = compareVersion(this, minSupportVersion)

/** The ids as text, separated by commas. */
fun toStr(ids: IntArray?): String = ids?.joinToString(",") ?: ""

@JvmName("toStrList")
fun toStr(ids: Collection<*>?): String = ids?.joinToString(",") ?: ""

/** The app runs in Chinese. */
fun isCurrentLanguageChinese(): Boolean {
    // Uses the first locale of the application's configuration, or the JVM default when AppGlobals
    // has no context.
    val locale = com.taltato.base.util.AppGlobals.get()?.resources?.configuration?.locales?.get(0)
        ?: Locale.getDefault()
    // Only the language subtag is compared, ignoring case, so every Chinese regional variant
    // counts.
    return locale.language.equals("zh", true)
}

@JvmName("firstUpperOf")
fun firstUpper(text: String): String = text.firstUpper()
