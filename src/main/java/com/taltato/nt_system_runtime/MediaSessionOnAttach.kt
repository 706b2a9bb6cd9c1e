/*
 * Forwards to the plugin's initMediaSession, adding no logic of its own.
 */
package com.taltato.nt_system_runtime

internal fun initMediaSessionOnAttach(plugin: NtSystemRuntimePlugin) {
    plugin.initMediaSession()
}
