/*
 * Stores the two auto-run flags in private shared preferences. updateData merges in values from
 * the Dart argument map, and getData reads them back with false as the default.
 */
package com.taltato.foreground.models

import android.content.Context

/** Whether the keep-alive service comes back after a reboot or an app update. */
data class ForegroundTaskOptions(
    val autoRunOnBoot: Boolean,
    val autoRunOnMyPackageReplaced: Boolean
) {
    companion object {
        private const val PREFS_NAME = "com.taltato.foreground.prefs.TASK_OPTIONS"
        const val KEY_AUTO_RUN_ON_BOOT = "autoRunOnBoot"
        const val KEY_AUTO_RUN_ON_MY_PACKAGE_REPLACED = "autoRunOnMyPackageReplaced"

        fun getData(context: Context): ForegroundTaskOptions {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // Both flags default to false, so nothing is restarted until Dart has turned a flag
            // on.
            return ForegroundTaskOptions(
                prefs.getBoolean(KEY_AUTO_RUN_ON_BOOT, false),
                prefs.getBoolean(KEY_AUTO_RUN_ON_MY_PACKAGE_REPLACED, false)
            )
        }

        /** Keys absent from [map] keep their stored value. */
        fun updateData(context: Context, map: Map<*, *>?) {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val edit = prefs.edit()
            (map?.get(KEY_AUTO_RUN_ON_BOOT) as? Boolean)?.let { edit.putBoolean(KEY_AUTO_RUN_ON_BOOT, it) }
            (map?.get(KEY_AUTO_RUN_ON_MY_PACKAGE_REPLACED) as? Boolean)?.let {
                edit.putBoolean(KEY_AUTO_RUN_ON_MY_PACKAGE_REPLACED, it)
            }
            // A single apply writes both keys together, in the background.
            edit.apply()
        }
    }
}
