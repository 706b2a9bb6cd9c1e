/*
 * Keeps the connected device's audiosphere and head-tracking capabilities in step with the Flutter
 * side. Building the bridge registers two observers, and their confirmation events call
 * notifyFlutter. notifyFlutter re-reads device state through readSnapshot and sends it over
 * flutterApi. apply turns a request's main type and sub-mode bits into a preset, an activate or
 * deactivate call, and a head-tracking state. Capabilities are looked up again through
 * btManagerProvider on every call, so a missing device service gives an all-off snapshot and makes
 * apply skip.
 */
package com.taltato.telvaza.spatial

import com.telvaza.aspen.CapabilitySupportStatus
import com.telvaza.aspen.HeadTrackState
import com.telvaza.aspen.IAudiosphereIrCapability
import com.telvaza.aspen.IHeadTrackCapability
import com.telvaza.aspen.IPropertyObserver
import com.taltato.telvaza.aspen.AspenObserverHandler
import com.taltato.telvaza.bluetooth.BluetoothConnectionManager
import com.taltato.base.util.Logger
import com.taltato.generate.TelvazaFlutterApi
import com.taltato.generate.TelvazaSpatialApplyRequest
import com.taltato.generate.TelvazaSpatialSnapshot
import com.taltato.generate.DeviceInfo
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import kotlinx.coroutines.launch

class TelvazaSpatialBridge(
    private val aspenObserverHandler: AspenObserverHandler,
    private val flutterApi: TelvazaFlutterApi,
    private val macProvider: () -> String,
    private val modelProvider: () -> String,
    private val btManagerProvider: () -> BluetoothConnectionManager?,
) {
    companion object {
        /**
         * These are matched against request.mainTypeValue after it is converted to Int.
         */
        private const val MAIN_OFF = 0
        private const val MAIN_HEAD_TRACKING = 2
    }

    /**
     * Only activate, deactivate and set confirmations lead to a push. The property payload is
     * ignored and the whole state is re-read instead.
     */
    private val audiosphereObserver = object : IPropertyObserver() {
        override fun propertyChanged(event: String, propertyAsString: String) {
            if (isAudiosphereEvent(event)) {
                notifyFlutter()
            }
        }
    }

    private val headTrackObserver = object : IPropertyObserver() {
        override fun propertyChanged(event: String, propertyAsString: String) {
            if (isHeadTrackEvent(event)) {
                notifyFlutter()
            }
        }
    }

    /**
     * Registering here means confirmations can reach notifyFlutter as soon as construction
     * finishes.
     */
    init {
        aspenObserverHandler.addAudiosphereCapabilityObserver(audiosphereObserver)
        aspenObserverHandler.addHeadTrackingCapabilityObserver(headTrackObserver)
    }

    fun readSnapshot(): TelvazaSpatialSnapshot {
        val audiosphere = audiosphereCapability()
        val headTrack = headTrackCapability()
        if (audiosphere == null) {
            Logger.i {
                "TelvazaSDK readSnapshot mac=${macProvider()} audiosphereCap=null " +
                        "deviceService=${btManagerProvider()?.deviceService != null} headTrackCap=${headTrack != null} headState=${headTrack?.state}"
            }
            // Here "no audiosphere capability" looks the same as inactive at preset index 0.
            return TelvazaSpatialSnapshot(
                spatializerActive = false,
                spatializerMode = 0L,
                headTrackEnabled = false
            )
        }
        val active = audiosphere.isActive
        // The mode sent to Flutter is the index of whichever preset matches the current config,
        // not a stored value.
        val presetIndex = AudiospherePresets.matchPresetIndex(audiosphere.config)
        // Head tracking counts only while spatial audio is active: active=false with state ENABLED
        // still reports headTrackEnabled=false.
        val headEnabled = active && headTrack?.state == HeadTrackState.ENABLED
        val snapshot =
            TelvazaSpatialSnapshot(
                spatializerActive = active,
                spatializerMode = presetIndex.toLong(),
                headTrackEnabled = headEnabled
            )
        Logger.i {
            "TelvazaSDK readSnapshot mac=${macProvider()} audiosphereActive=$active " +
                    "presetIndex=$presetIndex headCap=${headTrack != null} headState=${headTrack?.state} " +
                    "headEnabled=${snapshot.headTrackEnabled}"
        }
        return snapshot
    }

    fun apply(request: TelvazaSpatialApplyRequest) {
        val audiosphere = audiosphereCapability()
        if (audiosphere == null) {
            Logger.i { "TelvazaSpatialBridge apply: audiosphereCap=null, skip apply main=${request.mainTypeValue}" }
            return
        }
        val headTrack = headTrackCapability()
        // A null main type falls back to 0 and so takes the MAIN_OFF branch.
        val main = request.mainTypeValue?.toInt() ?: 0
        Logger.i {
            "TelvazaSpatialBridge apply mac=${macProvider()} main=$main " +
                    "spatialSub=${request.spatialSubModeBit} headSub=${request.headTrackSubModeBit}"
        }

        // Any main type other than off or head tracking is plain spatial audio.
        when (main) {
            MAIN_OFF -> {
                // Turning off also disables head tracking so that neither capability stays on.
                audiosphere.deactivate()
                headTrack?.state = HeadTrackState.DISABLED
            }

            MAIN_HEAD_TRACKING -> {
                // Head-tracking mode picks its preset from headTrackSubModeBit, and the preset is
                // written before activation.
                applyAudiospherePreset(audiosphere, request.headTrackSubModeBit)
                audiosphere.activate()
                headTrack?.state = HeadTrackState.ENABLED
            }

            else -> {
                // Plain spatial mode reads spatialSubModeBit instead and forces head tracking off.
                applyAudiospherePreset(audiosphere, request.spatialSubModeBit)
                audiosphere.activate()
                headTrack?.state = HeadTrackState.DISABLED
            }
        }
        // The log re-reads the device state, which shows how it looked right after the calls
        // above.
        Logger.i {
            "TelvazaSDK afterApply mac=${macProvider()} audiosphereActive=${audiosphere.isActive} " +
                    "presetIndex=${AudiospherePresets.matchPresetIndex(audiosphere.config)} head.state=${headTrack?.state}"
        }
    }

    private fun applyAudiospherePreset(audiosphere: IAudiosphereIrCapability, subBit: Long?) {
        // A null sub bit maps to preset from bit 0. If config is null, nothing is written, but the
        // callers still activate.
        val presetId = AudiospherePresets.presetIdFromSubBit(subBit?.toInt() ?: 0)
        audiosphere.config?.let {
            AudiospherePresets.applyPresetToConfig(it, presetId)
            // The config object is changed in place and then sent back, because the preset only
            // updates fields of the existing config.
            audiosphere.setConfig(it)
        }
    }

    private fun audiosphereCapability(): IAudiosphereIrCapability? {
        val dev = btManagerProvider()?.deviceService ?: return null
        // The audiosphere capability is returned only when its support status is SUPPORTED. Head
        // tracking has no such check.
        return if (dev.isAudiosphereIrCapabilitySupported == CapabilitySupportStatus.SUPPORTED) {
            dev.audiosphereIrCapability
        } else null
    }

    private fun headTrackCapability(): IHeadTrackCapability? {
        val dev = btManagerProvider()?.deviceService ?: return null
        return dev.headtrackCapability
    }

    private fun isAudiosphereEvent(event: String): Boolean {
        return event == IAudiosphereIrCapability.getObservableEventActivateConfirmation() ||
                event == IAudiosphereIrCapability.getObservableEventDeactivateConfirmation() ||
                event == IAudiosphereIrCapability.getObservableEventSetConfirmation()
    }

    private fun isHeadTrackEvent(event: String): Boolean {
        return event == IHeadTrackCapability.getObservableEventSetStateConfirmation()
    }

    private fun notifyFlutter() {
        // The snapshot is read on the observer's calling thread. Only the Flutter call is moved
        // onto the main scope.
        val snapshot = readSnapshot()
        Logger.i {
            "TelvazaSDK notifyFlutter mac=${macProvider()} pigeon(active=${snapshot.spatializerActive}, " +
                    "presetIndex=${snapshot.spatializerMode}, head=${snapshot.headTrackEnabled})"
        }
        XBluetoothManager.get().mainScope.launch {
            // The mac and model are read when the coroutine runs, and the reply callback is empty,
            // so delivery results are ignored.
            flutterApi.telvazaSpatialStateChanged(
                DeviceInfo(macProvider(), modelProvider()),
                snapshot
            ) { }
        }
    }
}
