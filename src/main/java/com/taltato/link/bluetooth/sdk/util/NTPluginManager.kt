/*
 * Keeps one process-wide handler list behind a lazily built singleton. onCallHandler broadcasts a
 * method name and Bundle to every handler in registration order.
 */
package com.taltato.link.bluetooth.sdk.util

import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Lets native plugins call each other by method name: every registered handler receives each call.
 */
class NTPluginManager private constructor() {

    /**
     * The list is copy-on-write, so a handler may add or remove handlers during a broadcast. The
     * running loop still sees the list as it was when the loop began.
     */
    private val handlers = CopyOnWriteArrayList<NTPluginCallHandler>()

    /** A null handler is ignored; one handler is kept once. */
    fun addHandler(handler: NTPluginCallHandler?) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler)
        }
    }

    fun removeHandler(handler: NTPluginCallHandler?) {
        if (handler != null) {
            handlers.remove(handler)
        }
    }

    fun onCallHandler(method: String, arguments: Bundle?) {
        Logger.d("NTPluginManager onCallHandler $method handlers:${handlers.size}")
        handlers.forEach {
            // A handler that throws is logged and skipped, so the remaining handlers still get the
            // call.
            try {
                it.onMethodCall(method, arguments)
            } catch (e: Exception) {
                Logger.e("NTPluginManager $method failed: ${e.message}")
            }
        }
    }

    companion object {
        private val instance by lazy { NTPluginManager() }

        @JvmStatic
        fun get(): NTPluginManager = instance
    }
}
