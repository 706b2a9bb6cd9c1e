/*
 * Binds Kotlin calls to native functions in the securityJni library. The companion init loads the
 * library when the class is first initialized, and each construction passes dir to nativeInit and
 * stores the returned handle.
 */
package com.taltato.security.sdk

import android.content.Context

class SecurityConfig @JvmOverloads constructor(dir: String = "") {
    private val nativeHandle: Long = nativeInit(dir)

    private external fun nativeInit(dir: String): Long

    external fun fetchKey1(context: Context?): String
    external fun fetchKey2(context: Context?): String
    external fun fetchKey3(context: Context?): String
    external fun fetchKey4(context: Context?): String
    external fun fetchKey5(context: Context?): String
    external fun fetchCustomData(context: Context?): String

    companion object {
        /**
         * This runs once, at class initialization, so the library is loaded before the first
         * constructor calls nativeInit.
         */
        init {
            System.loadLibrary("securityJni")
        }
    }
}
