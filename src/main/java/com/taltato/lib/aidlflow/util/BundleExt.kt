/*
 * Reads a parcelable with the typed getter on TIRAMISU and later and with the untyped one before.
 * isInstance then drops a value of any other class, so a mismatch yields null instead of throwing.
 */
package com.taltato.lib.aidlflow.util

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * The parcelable under [key] when it is a [clazz], else null.
 */
fun <T : Any> Bundle.getCastedParcelable(key: String, clazz: Class<T>): T? {
    val value: Any? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        @Suppress("UNCHECKED_CAST")
        getParcelable(key, clazz as Class<out Parcelable>)
    } else {
        @Suppress("DEPRECATION") getParcelable<Parcelable>(key)
    }
    return if (clazz.isInstance(value)) clazz.cast(value) else null
}
