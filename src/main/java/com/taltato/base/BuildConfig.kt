/*
 * Fixed build constants of the base module, with debugging turned off.
 */
package com.taltato.base

/** Build facts of the base module. */
object BuildConfig {
    const val DEBUG: Boolean = false
    const val LIBRARY_PACKAGE_NAME: String = "com.taltato.base"
}
