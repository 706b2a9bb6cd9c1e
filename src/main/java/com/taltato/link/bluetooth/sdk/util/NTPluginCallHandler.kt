/*
 * Implementations receive each call's method name and optional Bundle, and must branch on the name
 * themselves.
 */
package com.taltato.link.bluetooth.sdk.util

import android.os.Bundle

/**
 * A receiver of the calls that one native plugin makes to the others through [NTPluginManager].
 */
interface NTPluginCallHandler {
    fun onMethodCall(method: String, arguments: Bundle?)
}
