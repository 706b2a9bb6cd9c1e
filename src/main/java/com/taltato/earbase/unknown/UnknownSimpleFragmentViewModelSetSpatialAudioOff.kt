/*
 * Asks the NtEarPlugin of the cached "main" Flutter engine to turn spatial audio off. Source is 2
 * when the current config has head set and 1 otherwise. Local state is marked off only when the
 * plugin is found.
 */
package com.taltato.earbase.unknown

import com.taltato.nt_ear.NtEarPlugin
import io.flutter.embedding.engine.FlutterEngineCache

internal fun UnknownSimpleFragmentViewModel.applySpatialAudioOff() {
    val flutterEngine = FlutterEngineCache.getInstance().get("main")
    flutterEngine?.let {
        val ntEarPlugin = it.plugins[NtEarPlugin::class.java]
        val conf = spatialAudioLiveData?.value
        val source = if (null != conf && conf.head) 2L else 1L
        if (ntEarPlugin is NtEarPlugin) {
            ntEarPlugin.setPhoneSpatialAudio(twsDevice?.address ?: "", 0, source) {}
            markSpatialAudioOffLocally()
        }
    }
}
