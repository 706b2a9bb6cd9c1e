// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served by the
// registry here): recordException, log and setCustomKey keep the non-fatal reports in the process
// (recordedExceptions, what the Crashlytics console would list) and write them to logcat.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private val exceptions = mutableListOf<Throwable>()
    private val keys = LinkedHashMap<String, String>()

    val recordedExceptions: List<Throwable> get() = synchronized(exceptions) { exceptions.toList() }

    fun recordException(throwable: Throwable) {
        synchronized(exceptions) { exceptions.add(throwable) }
        Log.w(TAG, "non-fatal reported, keys $keys", throwable)
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }

    /**
     * Unlike the library, which keeps at most 64 custom keys, this map grows without limit.
     */
    fun setCustomKey(key: String, value: String) {
        synchronized(exceptions) { keys[key] = value }
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
