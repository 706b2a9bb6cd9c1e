/*
 * Each of the three properties reads the base module's BuildConfig.DEBUG anew on every access.
 */
package com.taltato.user.util

import com.taltato.base.BuildConfig

/** The user centre's debug switch: the app's build flag (one switch, read under the names its callers use). */
object AppConfig {
    val DEBUG: Boolean get() = BuildConfig.DEBUG
    val debugAble: Boolean get() = DEBUG
    val isDebug: Boolean get() = DEBUG
}
