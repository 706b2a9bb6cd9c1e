/*
 * Implements the OsRouter contract by sending settings and device-detail navigation to
 * LauncherRouter, personalised-sound commands to the cached device found from the extras, and
 * spatial-audio state to the NtEarPlugin on the Flutter engine cached under "main". The inner
 * BluetoothInner host receives audio info bundles and reads their profile items. It turns the
 * spatial-audio and head-tracking flags into one type value and pushes it to that same plugin.
 */
package com.taltato.os.device.router

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.taltato.base.router.os.OsRouter
import com.taltato.base.util.Logger
import com.taltato.earbase.os.OsMemoryCache
import com.taltato.link.bluetooth.sdk.util.Logger as SdkLogger
import com.taltato.nt_ear.NtEarPlugin
import com.taltato.os.device.bluetooth.service.BluetoothHost
import com.taltato.os.device.xservice.XServiceHelper
import com.taltato.xservice.ProfileItemInfo
import io.flutter.embedding.engine.FlutterEngineCache

class OsRouterImpl: OsRouter {
    var binderHost: XServiceHelper? = null


    override fun bindService(context: Context) {
    }

    override fun bindAudioService(context: Context) {

    }

    override fun startSettingOrGooglePlay(componentActivity: ComponentActivity): Boolean {
        return LauncherRouter.startToSettings(componentActivity)
    }

    override fun startToDeviceDetail(componentActivity: Context): Boolean {
        return LauncherRouter.startDeviceDetail(componentActivity)
    }

    override fun updatePersonalSoundData(command: Int, extras: Bundle) {
        // If no cached device matches the extras, the safe call drops the command silently.
        OsMemoryCache.getNothingDevice(extras)?.orderGetPersonalisedSound(command, extras)
    }

    override fun getSupportAudio(address: String): Boolean {
        return false
    }

    override fun getSpatialStatus(mac: String) {
    }

    override fun setSpatialStatus(mac: String, status: Int) {
        // The lookup yields null when no engine is cached under "main" or the plugin is not
        // registered, and the type check then skips the update.
        val ntEarPlugin = FlutterEngineCache.getInstance().get("main")?.plugins?.get(NtEarPlugin::class.java)
        SdkLogger.d("updateAudioInfo earPlugin $ntEarPlugin")
        if (ntEarPlugin is NtEarPlugin) {
            ntEarPlugin.updatePhoneSpatial(mac, status)
        }
    }

    /**
     * On API 33 and above the typed getter is used and a missing bundle or key gives null. Below
     * that, a missing list becomes an empty list, which is why callers still use safe calls.
     */
    private fun profileItemInfos(bundle: Bundle?) = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> bundle?.getParcelableArrayList(
            "AUDIO_LIST",
            ProfileItemInfo::class.java)
        else -> when (val value = bundle?.getParcelableArrayList<ProfileItemInfo>("AUDIO_LIST")) {
            null -> arrayListOf()
            else -> value
        }
    }

    inner class BluetoothInner(context: Context) : BluetoothHost(context) {
        override fun onServiceConnected() {
            super.onServiceConnected()
            Logger.i("BluetoothInner onServiceConnected")
        }

        override fun updateAudioInfo(address: String?, audioInfo: Bundle?) {
            // Setting the class loader lets the bundle unmarshal ProfileItemInfo parcelables.
            audioInfo?.classLoader = javaClass.classLoader
            val list = profileItemInfos(audioInfo)
            val spatialAudio = list?.find { it.key == "SPATIAL_AUDIO" }?.checked ?: false
            val isHeadTrack = list?.find { it.key == "HEAD_TRACK" }?.checked ?: false
            val earPlugin = FlutterEngineCache.getInstance().get("main")?.plugins?.get(NtEarPlugin::class.java)
            // 0: spatial audio off, 1: spatial audio on, 2: spatial audio with head tracking
            var type = 0
            // Head tracking only counts with spatial audio on. SPATIAL_AUDIO checked with
            // HEAD_TRACK unchecked gives 1, and HEAD_TRACK checked alone gives 0.
            if (spatialAudio) {
                type = if (isHeadTrack) 2 else 1
            }
            SdkLogger.d("updateAudioInfo earPlugin $earPlugin")
            // A null address drops the update even when the plugin is present.
            if (earPlugin is NtEarPlugin && address != null) {
                earPlugin.updatePhoneSpatial(address, type)
            }

        }

        override fun notifyConnectedStatus(address: String?, bundle: Bundle?) {
            Logger.i("callback notifyConnectedStatus -->  $address ,$bundle")
        }

        override fun updateHeaderInfo(address: String?, headerInfo: Bundle?) {
            super.updateHeaderInfo(address, headerInfo)
        }

        override fun updateProfileInfo(address: String?, profilesInfo: Bundle?) {
        }

    }
}
