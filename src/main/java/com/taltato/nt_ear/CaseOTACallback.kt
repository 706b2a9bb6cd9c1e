/*
 * One slot for the attached NtEarPlugin, volatile so that case OTA code on another thread sees
 * each register and unregister.
 */
package com.taltato.nt_ear

/**
 * Holds the plugin attached to the engine, so the case OTA flow can reach the Dart side through
 * it; cleared when the plugin leaves the engine.
 */
object CaseOTACallback {

    @Volatile
    var plugin: NtEarPlugin? = null
        private set

    fun registerOTACallback(plugin: NtEarPlugin) {
        this.plugin = plugin
    }

    fun unregisterOTACallback() {
        plugin = null
    }
}
