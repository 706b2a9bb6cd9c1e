/*
 * Answers the phone settings' device service for one pair of earbuds, which is looked up by
 * address. Most get and set orders go through reply. It takes the current TWSDevice, runs a
 * synchronous read or write on the IO dispatcher, and broadcasts to every callback either success
 * with a bundle or failure with -1. The other orders answer from the cached firmware fields or
 * from MacCacheManager. No order that launches a coroutine does anything when coroutineScope is
 * null.
 */
package com.taltato.earbase.os.base

import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import com.taltato.base.util.Logger
import com.taltato.core.ext.battery
import com.taltato.core.ext.eQMode
import com.taltato.core.ext.lagMode
import com.taltato.core.ext.noiseReduction
import com.taltato.core.ext.personalizedAnc
import com.taltato.earbase.anc.entity.DeviceNoiseReduction
import com.taltato.earbase.base.NothingDeviceManager
import com.taltato.earbase.os.DeviceProtocol
import com.taltato.earbase.os.cache.MacCacheManager
import com.taltato.earbase.ota.entity.DeviceBattery
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A Nothing earbud model as the phone's Settings sees it: each request of the device service
 * (battery, noise control, low latency, serial number, firmware...) is read from or written to the
 * earbuds of [address], and answered to every registered callback.
 */
abstract class BaseNothingEarImpl(
    callbacks: RemoteCallbackList<IInterface>?,
    handler: Handler?,
    coroutineScope: CoroutineScope?,
    modelId: String,
    val address: String
) : BaseEar(callbacks, handler, coroutineScope, modelId), BaseNothingEar {

    /**
     * The device is looked up anew on each access, so every order sees the current device list;
     * the value is null when none is known for address.
     */
    val twsDevice: TWSDevice?
        get() = NothingDeviceManager.getDevice(address)?.twsDevice

    var serialNumber: String? = null

    /** Last firmware version read and whether the server has a newer one (1) or not (0). */
    var firmwareVersion: String = ""
    var hasNewFirmware: Int = 0

    /**
     * Reads the firmware version over the model's own channel when the earbuds can't tell it;
     * models without such a channel leave [action] uncalled.
     */
    open fun getOlderFirmwareVersion(action: (String) -> Unit) {}

    override fun register(autoConnect: Boolean, fromPage: Int) {
        // Without a device, nothing is registered or connected and no error is reported.
        twsDevice?.let {
            it.register(this)
            if (autoConnect) it.connect()
        }
    }

    override fun onDestroy() {
        twsDevice?.unregister(this)
    }

    /**
     * hasNew defaults to the current flag, so an update that only changes the version keeps the
     * earlier answer.
     */
    fun updateFirmware(address: String, version: String, hasNew: Int = hasNewFirmware) {
        firmwareVersion = version
        hasNewFirmware = hasNew
        Logger.i("updateFirmware $address $version $hasNew")
    }

    fun checkUpdateFirmware(address: String, version: String) {
        // Runs the server check on the IO dispatcher; with no coroutineScope, nothing runs.
        coroutineScope?.launch(Dispatchers.IO) { checkUpdateFirmwareOnDevice(address, version) }
    }

    /**
     * Order 11, the Settings auto-update row of [address]: for a known [firmwareVersion] the server
     * is asked whether a newer one exists; the answer carries that flag and the auto-update switch.
     */
    fun checkAutoUpdateItem(address: String, firmwareVersion: String?) {
        coroutineScope?.launch(Dispatchers.IO) {
            // The check finishes before the bundle is built, so hasNewFirmware is read afterwards.
            // A null or empty version skips the check and sends the flag as it stood, together
            // with an empty string.
            if (!firmwareVersion.isNullOrEmpty()) checkUpdateFirmwareOnDevice(address, firmwareVersion)
            val bundle = Bundle().apply {
                putString("device_address", address)
                putString("KEY_VALUE_STRING", firmwareVersion ?: "")
                putInt("KEY_VALUE_INT", hasNewFirmware)
                // Auto-update counts as on only when the cached row holds 1; a missing row reads
                // as off.
                putBoolean("KEY_VALUE_BOOLEAN", MacCacheManager.getNothingEar(address)?.autoUpdate == 1)
            }
            remoteBroadcast { it.onSuccess(ORDER_CHECK_AUTO_UPDATE_ITEM, bundle) }
        }
    }

    /** Battery reply: -1 for a part that did not report. */
    open fun parseBattery(macAddress: String?, battery: DeviceBattery, modelId: String?): Bundle {
        val extras = Bundle()
        extras.putString("device_address", macAddress)
        // Example: left 80, right missing and case 50 give 80, -1, 50.
        extras.putInt("KEY_BATTERY_LEFT", battery.left?.battery ?: -1)
        extras.putInt("KEY_BATTERY_RIGHT", battery.right?.battery ?: -1)
        extras.putInt("KEY_BATTERY_CASE", battery.case?.battery ?: -1)
        return extras
    }

    /** The earbuds' link when connected; otherwise the callbacks are told [command] failed. */
    fun safeTws(command: Int, extras: Bundle): TWSDevice? {
        val device = twsDevice
        // A missing or disconnected device broadcasts onFail(command, -1) and returns null, so the
        // caller must stop at that point.
        if (device?.isConnected() == true) return device
        remoteBroadcast { it.onFail(command, -1) }
        return null
    }

    /** Runs [read] against the earbuds off the main thread; a null result answers failure. */
    private fun reply(command: Int, read: suspend (TWSDevice) -> Bundle?) {
        // The device is taken on the calling thread before the launch. If it is null, read never
        // runs and every callback gets onFail.
        val device = twsDevice
        coroutineScope?.launch(Dispatchers.IO) {
            val result = device?.let { read(it) }
            // Each order gets one broadcast. A null from read, such as an absent reply or a
            // setSync that returned false, becomes onFail(command, -1).
            remoteBroadcast { if (result != null) it.onSuccess(command, result) else it.onFail(command, -1) }
        }
    }

    /**
     * Masks the signed byte to 0..255, so 0xFF reads as 255 rather than -1; a null message or an
     * empty payload gives null.
     */
    private fun Message?.firstByte(): Int? = this?.payload?.firstOrNull()?.toInt()?.and(0xFF)

    override fun orderGetBattery(command: Int, extras: Bundle?) = reply(command) {
        // A null response or payload yields null, and so a failure answer.
        it.battery().getSyncResponse()?.obtainPayload(DeviceBattery::class.java)?.let { battery ->
            parseBattery(address, battery, modelId)
        }
    }

    open fun orderGetAnc(command: Int, extras: Bundle) = reply(command) {
        // Mode and level come from the same noise reduction reply; this order answers the mode's
        // value.
        it.noiseReduction().getSyncResponse()?.obtainPayload(DeviceNoiseReduction::class.java)?.noiseReductionMode?.let { mode ->
            DeviceProtocol.obtainBundle(extras).apply { putInt("KEY_VALUE_INT", mode.value) }
        }
    }

    open fun orderSetAnc(command: Int, extras: Bundle) = reply(command) {
        // The answer bundle is built from the request extras only after setSync reports true.
        if (it.noiseReduction(extras.getInt("KEY_VALUE_INT")).setSync()) DeviceProtocol.obtainBundle(extras) else null
    }

    override fun orderGetAncLevel(command: Int, extras: Bundle) = reply(command) {
        it.noiseReduction().getSyncResponse()?.obtainPayload(DeviceNoiseReduction::class.java)?.lastNoiseReductionLevel?.let { level ->
            DeviceProtocol.obtainBundle(extras).apply { putInt("KEY_VALUE_INT", level.value) }
        }
    }

    open fun orderGetLowLatency(command: Int, extras: Bundle) = reply(command) {
        // Only a first byte of 1 means on: payload 01 answers true, while 00 or 02 answers false.
        it.lagMode().getSyncResponse().firstByte()?.let { on ->
            DeviceProtocol.obtainBundle(extras).apply { putBoolean("KEY_VALUE_BOOLEAN", on == 1) }
        }
    }

    open fun orderSetLowLatency(command: Int, extras: Bundle) = reply(command) {
        if (it.lagMode(extras.getBoolean("KEY_VALUE_BOOLEAN")).setSync()) DeviceProtocol.obtainBundle(extras) else null
    }

    open fun orderGetPersonalisedAnc(command: Int, extras: Bundle) = reply(command) {
        it.personalizedAnc().getSyncResponse().firstByte()?.let { on ->
            DeviceProtocol.obtainBundle(extras).apply { putBoolean("KEY_VALUE_BOOLEAN", on == 1) }
        }
    }

    open fun orderSetPersonalisedAnc(command: Int, extras: Bundle) = reply(command) {
        // The switch goes to the earbuds as 1 or 0.
        val on = if (extras.getBoolean("KEY_VALUE_BOOLEAN")) 1 else 0
        if (it.personalizedAnc(on).setSync()) DeviceProtocol.obtainBundle(extras) else null
    }

    open fun orderGetPersonalisedSound(command: Int, extras: Bundle) {
        // Always answered as failed; no command is sent.
        remoteBroadcast { it.onFail(command, -1) }
    }

    open fun orderGetSerialNumber(command: Int, extras: Bundle) {
        // Any answer comes from fetchSerialNumber; this method broadcasts nothing itself.
        coroutineScope?.launch(Dispatchers.IO) { fetchSerialNumber(extras) }
    }

    open fun orderGetFirmwareUpdate(command: Int, extras: Bundle) {
        val device = twsDevice
        // If the cached version is empty and a device is known, fetchFirmwareVersion starts and
        // this method returns without answering. Otherwise the cached values are answered, which
        // gives an empty string when no device is known.
        if (firmwareVersion.isEmpty() && device != null) {
            coroutineScope?.launch(Dispatchers.IO) { fetchFirmwareVersion(extras, device, address) }
            return
        }
        val bundle = DeviceProtocol.obtainBundle(extras).apply {
            putString("KEY_VALUE_STRING", firmwareVersion)
            putInt("KEY_VALUE_INT", hasNewFirmware)
        }
        remoteBroadcast { it.onSuccess(command, bundle) }
    }

    open fun orderGetAutomaticUpdate(command: Int, extras: Bundle) {
        val bundle = DeviceProtocol.obtainBundle(extras).apply {
            putBoolean("KEY_VALUE_BOOLEAN", MacCacheManager.getNothingEar(address)?.autoUpdate == 1)
        }
        remoteBroadcast { it.onSuccess(command, bundle) }
    }

    open fun orderSetAutoUpdate(command: Int, extras: Bundle) {
        val entity = MacCacheManager.getNothingEar(address)
        entity?.autoUpdate = if (extras.getBoolean("KEY_VALUE_BOOLEAN")) 1 else 0
        // The broadcast follows what updateNothingEntity returns, not the value just set.
        val saved = MacCacheManager.updateNothingEntity(entity)
        remoteBroadcast { if (saved) it.onSuccess(command, DeviceProtocol.obtainBundle(extras)) else it.onFail(command, -1) }
    }

    override fun getFunctionList(extras: Bundle?): Bundle =
        getExtraFunctionList(firmwareVersion, extras ?: Bundle()) ?: Bundle()

    override fun orderGetFunctionList(command: Int, extras: Bundle) {
        val bundle = DeviceProtocol.obtainBundle(extras).apply { putAll(getFunctionList(extras)) }
        remoteBroadcast { it.onSuccess(command, bundle) }
    }

    override fun orderGetEarBitmap(command: Int, extras: Bundle?) {
        // A copy of extras is filled, so the caller's bundle is left unchanged.
        val bundle = Bundle(extras ?: Bundle()).apply {
            putBinder("KEY_BITMAP_BINDER", BitmapBinder(leftBitmapResId, rightBitmapResId, caseBitmapResId, defaultBitmapResId))
        }
        remoteBroadcast { it.onSuccess(command, bundle) }
    }

    override fun orderSetMacAddress(command: Int, extras: Bundle?) {
        remoteBroadcast { it.onSuccess(command, Bundle(extras ?: Bundle())) }
    }

    open fun orderConnected(command: Int, extras: Bundle) {
        // Connect and disconnect send no answer; link changes reach only the log, through
        // onConnected and onDisconnected.
        twsDevice?.connect()
    }

    open fun orderDisconnected(command: Int, extras: Bundle) {
        twsDevice?.disconnect()
    }

    open fun orderGetNTDeviceName(command: Int, extras: Bundle) = reply(command) {
        it.name?.let { name -> DeviceProtocol.obtainBundle(extras).apply { putString("KEY_VALUE_STRING", name) } }
    }

    open fun orderGetEqualizer(command: Int, extras: Bundle) = reply(command) {
        it.eQMode().getSyncResponse().firstByte()?.let { mode ->
            DeviceProtocol.obtainBundle(extras).apply { putInt("KEY_VALUE_INT", mode) }
        }
    }

    /** In-ear detection has no command on these earbuds: the request is answered as failed. */
    open fun orderGetInEarDetection(command: Int, extras: Bundle) {
        remoteBroadcast { it.onFail(command, -1) }
    }

    open fun orderSetInEarDetection(command: Int, extras: Bundle) {
        remoteBroadcast { it.onFail(command, -1) }
    }

    fun updateSystemUIBitmap(command: Int, extras: Bundle) {
        val bundle = Bundle(extras).apply {
            // Only the right image goes to the binder; the other three slots are null.
            putBinder("KEY_BITMAP_BINDER", SystemUiBitmapBinder(null, rightBitmapResId, null, null))
        }
        remoteBroadcast { it.onSuccess(command, bundle) }
    }

    override fun onConnected() {
        Logger.i("BaseNothingEarImpl $address connected")
    }

    override fun onDisconnected() {
        Logger.i("BaseNothingEarImpl $address disconnected")
    }

    override fun onError(code: Int, message: String?) {
        Logger.w("BaseNothingEarImpl $address error $code $message")
    }

    /**
     * Pushed updates are not handled here; every answer comes from the synchronous calls in reply.
     */
    override fun onUpdate(cmdType: Int, data: Message) {}

    companion object {
        const val ORDER_CHECK_AUTO_UPDATE_ITEM = 11
    }
}
