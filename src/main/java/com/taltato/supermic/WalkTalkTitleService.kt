/*
 * Quick Settings tile that shows and toggles the walk-talk mode of a SuperMic device, using the
 * NtEarPlugin found on the Flutter engine cached as "main". While listening, the tile registers
 * itself as a change listener and asks for the current device. Each result or change goes through
 * setUpQuickTitle, which sets the tile state. A click reads the current state and requests the
 * opposite. The last device seen is kept, so the tile can be redrawn at once when listening starts
 * again.
 */
package com.taltato.supermic

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService

import com.taltato.base.util.Logger
import com.taltato.base.util.NothingOSUtil
import com.taltato.generate.SuperMicDevice
import com.taltato.nt_ear.NtEarPlugin

import io.flutter.embedding.engine.FlutterEngineCache

class WalkTalkTitleService : TileService(), OnSuperMicChangeListener {
    companion object {
        const val TAG = "WalkTalkTitle"

        /**
         * Enables the tile component only on NothingOS, with DONT_KILL_APP. Elsewhere it only logs
         * and leaves the component's enabled state as it was.
         */
        fun setTileEnabled(context: Context) {
            val nothingOS = NothingOSUtil.isNothingOS
            if (!nothingOS) {
                Logger.i("$TAG setTileEnabled isNothingOS:$nothingOS")
            } else {
                val componentName = ComponentName(context, WalkTalkTitleService::class.java)
                val packageManager = context.packageManager
                packageManager.setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                Logger.i("$TAG setTileEnabled isNothingOS:$nothingOS")
            }
        }

    }

    /**
     * Last device passed to setUpQuickTitle, null until the first result. It is used to draw the
     * tile before a fresh query returns.
     */
    private var lastConfig: SuperMicDevice? = null
    /**
     * Returns null when no engine is cached under "main" or that engine has no NtEarPlugin, so
     * every caller must handle a missing plugin.
     */
    private fun getEarPlugin(): NtEarPlugin? {
        val plugin = FlutterEngineCache.getInstance()["main"]?.plugins?.get(NtEarPlugin::class.java)
        if (plugin is NtEarPlugin) {
            return plugin

        } else {
            Logger.e("$TAG earPlugin is null ")

        }

        return null
    }

    override fun onTileAdded() {
        Logger.i("$TAG onTileAdded")
    }

    override fun onStartListening() {
        Logger.i("$TAG onStartListening")
        // Redraw from the cached state first, since the asynchronous query below may be slow or
        // fail.
        setUpQuickTitle(lastConfig)
        val earPlugin = getEarPlugin()
        if (earPlugin == null) {
            return
        }

        // Once registered, onChange receives later device updates until onStopListening removes
        // the listener.
        earPlugin.superMicApi?.registerListener(this) ?: Logger.e("$TAG onStartListening superMicApi == null")
        earPlugin.superMicApi?.getEnableSuperMicDevice {
            it.onSuccess { status ->
                Logger.i("$TAG getWalkTalkStatus walkTalEnable: ${status?.walkTalEnable}, superMicEnable:${status?.superMicEnable}, ${status?.realMac}")
                setUpQuickTitle(status)
            }
            it.onFailure { e ->
                Logger.e("$TAG onStartListening $e")
            }
        }
    }

    private fun setUpQuickTitle(config: SuperMicDevice?) {
        lastConfig = config
        // qsTile may be null here, but lastConfig is already stored, so the state is still used on
        // the next call.
        if (qsTile == null) {
            return
        }

        // A null config shows the tile as unavailable. A walkTalEnable of true shows it as active,
        // and false or null shows it as inactive.
        qsTile.state =
            if (config == null) Tile.STATE_UNAVAILABLE else if (config.walkTalEnable == true) Tile.STATE_ACTIVE else Tile.STATE_INACTIVE
        qsTile.updateTile()
    }

    override fun onClick() {
        Logger.i("$TAG onClick")
        val earPlugin = getEarPlugin() ?: return

        earPlugin.superMicApi?.getEnableSuperMicDevice {
            it.onSuccess { status ->
                Logger.i("$TAG getWalkTalkStatus walkTalEnable: ${status?.walkTalEnable}, superMicEnable:${status?.superMicEnable}, ${status?.realMac}")
                setUpQuickTitle(status)

                // The toggle uses the freshly read state, not lastConfig. A null status or flag
                // counts as off, so the request turns walk-talk on.
                val isWalkTalkOn = status?.walkTalEnable == true
                earPlugin.superMicApi?.switchWalkTalk(!isWalkTalkOn)
            }
            it.onFailure { e ->
                Logger.e("$TAG onStartListening $e")
            }
        }
    }

    override fun onStopListening() {
        Logger.i("$TAG onStopListening")
        val earPlugin = getEarPlugin() ?: return

        earPlugin.superMicApi?.removeListener(this) ?: Logger.e("$TAG onStopListening superMicApi == null")
    }

    override fun onTileRemoved() {
        Logger.i("$TAG onTileRemoved")
        // Removing the tile resets it to inactive, if a tile object is still available.
        qsTile?.apply {
            state = Tile.STATE_INACTIVE
            updateTile()
        }
    }

    override fun onChange(device: SuperMicDevice?) {
        Logger.i("$TAG onChange walkTalEnable: ${device?.walkTalEnable}, superMicEnable:${device?.superMicEnable}, ${device?.realMac}")
        setUpQuickTitle(device)
    }
}
