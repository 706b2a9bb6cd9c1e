/*
 * Lowercases the device's manufacturer and brand strings and matches them against two substrings,
 * so either field containing one is enough.
 */
package com.taltato.nt_lifecycle.notifycation

import android.os.Build

/**
 * vivo and iQOO phones do not redraw progress notifications well, so NtLifecyclePlugin shows a
 * plain notification on them instead.
 */
object VivoSeriesDetector {
    fun isVivo(): Boolean {
        val maker = "${Build.MANUFACTURER} ${Build.BRAND}".lowercase()
        return maker.contains("vivo") || maker.contains("iqoo")
    }
}
