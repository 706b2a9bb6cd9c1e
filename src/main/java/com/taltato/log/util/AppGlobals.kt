/*
 * Caches one Application in a volatile field. init overwrites it at any time, while get fills it
 * by reflection only while it is still null.
 */
package com.taltato.log.util

import android.annotation.SuppressLint
import android.app.Application

/**
 * The running Application, for code that has no Context at hand. Taken from the framework's
 * current application the first time it is asked for, unless the app has set it first.
 */
object AppGlobals {
    @Volatile
    private var application: Application? = null

    fun init(app: Application) {
        application = app
    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun get(): Application? {
        if (application == null) {
            // When reflection fails, the field stays null, so the next get tries again instead of
            // keeping the failure.
            application = try {
                Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null) as Application?
            } catch (e: Exception) {
                null
            }
        }
        return application
    }
}
