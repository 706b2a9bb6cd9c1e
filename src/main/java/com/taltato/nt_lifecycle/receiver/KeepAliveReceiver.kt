/*
 * Handles a broadcast by forwarding its "tag" extra to the Flutter side through
 * NtLifecyclePlugin.scheduledWakeUp. It does so only when the cached "main" engine exists, is
 * executing Dart, has the plugin registered and has a non-null flutterApi. When any of these
 * checks fails, it logs the reason and drops the broadcast.
 */
package com.taltato.nt_lifecycle.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taltato.link.bluetooth.sdk.util.logE
import com.taltato.link.bluetooth.sdk.util.logI
import com.taltato.nt_lifecycle.NtLifecyclePlugin
import io.flutter.embedding.engine.FlutterEngineCache

class KeepAliveReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val tag = intent.getStringExtra("tag")
        val flutterEngine = FlutterEngineCache.getInstance().get("main")
        if(flutterEngine == null) {
            logI("KeepAliveReceiver: Flutter Engine is null, tag: $tag")
            return
        }
        if(!flutterEngine.dartExecutor.isExecutingDart) {
            logI("KeepAliveReceiver: Dart is not executing, tag: $tag")
            return
        }

        try {
            val nowePlugin =
                flutterEngine.plugins.get(NtLifecyclePlugin::class.java)
            // A null lookup also fails this is-check, so an unregistered plugin takes the same
            // branch.
            if (nowePlugin !is NtLifecyclePlugin) {
                logI("KeepAliveReceiver: Plugin not found, tag: $tag")
            } else {
                if(nowePlugin.flutterApi != null) {
                    nowePlugin.scheduledWakeUp(tag)
                } else {
                    logI("KeepAliveReceiver: FlutterApi is null, tag: $tag")
                }
            }
        } catch (e: Exception) {
            // Exceptions from the plugin lookup or from scheduledWakeUp are logged rather than
            // rethrown, so they do not escape onReceive.
            logE("KeepAliveReceiver: Error calling scheduledWakeUp, tag: $tag, error: ${e.message}")
        }
    }
}
