/*
 * Base of every device kind. Each call turns Dart's MAC into the local form and fetches a BLE or
 * SPP connector for it from XBluetoothManager, built with this kind's parser and sppService. The
 * blocking part runs on the manager's ioScope. Results reach Dart in two ways, both delivered on
 * the main thread: connect and disconnect report through connectStateChanged, and the other calls
 * answer through a callback wrapped by answer. initPlugin has to run first, since no state event
 * reaches Dart while flutterApi is null.
 */
package com.taltato.nt_ble.plugin

import com.taltato.generate.BluetoothInfo
import com.taltato.generate.NtBleConnectState
import com.taltato.generate.NtBleDevice
import com.taltato.generate.NtBleFlutterApi
import com.taltato.generate.NtBleScanSet
import com.taltato.generate.NtBleService
import com.taltato.generate.NtBtProfile
import com.taltato.generate.NtChannelPriority
import com.taltato.generate.NtConnectType
import com.taltato.generate.NtDeviceType
import com.taltato.generate.NtSendKey
import com.taltato.generate.NtSppService
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.connect.XConnector
import com.taltato.link.bluetooth.sdk.connect.tranform.XByteArrayParser
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.nt_ble.ext.getConnector
import com.taltato.nt_ble.ext.getSppConnector
import com.taltato.nt_ble.ext.toLocal
import com.taltato.nt_route.NtEarOTARouterManager
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * What the device kinds share: the links of one device (BLE, and SPP channels by send key) through
 * XBluetoothManager, with the kind's own parser. The adapter, scan and phone-wide queries are
 * answered by NtBlePlugin itself and never reach a device kind.
 */
abstract class DevicePluginImpl(val parser: XByteArrayParser) : PluginImpl {

    /**
     * Null until initPlugin, and every state event sent before that is dropped.
     */
    var flutterApi: NtBleFlutterApi? = null

    /** The SPP channels of this kind; a null identity falls back to the standard serial port. */
    var sppService = NtSppService()

    override fun initPlugin(flutterApi: NtBleFlutterApi?) {
        this.flutterApi = flutterApi
    }

    private fun mac(device: NtBleDevice) = device.macAddress.toLocal()

    /**
     * The channel is picked from sppService by sendKey, and the connector reads with this kind's
     * parser.
     */
    private fun sppConnector(realMac: String, sendKey: NtSendKey) =
        sendKey.getSppConnector(realMac.toLocal(), sppService, parser)

    private fun notifyState(type: NtConnectType, device: NtBleDevice, state: NtBleConnectState) =
        callInMainThread { flutterApi?.connectStateChanged(type, device, state) {} }

    /**
     * Runs action on ioScope and hands its outcome to callback on the main thread. An exception
     * from action becomes a failed Result instead of escaping the coroutine, so the callback still
     * gets an answer.
     */
    private fun answer(callback: (Result<Boolean>) -> Unit, action: suspend () -> Boolean) {
        XBluetoothManager.get().ioScope.launch {
            val result = runCatching { action() }
            callInMainThread { callback(result) }
        }
    }

    override fun connect(connectType: NtConnectType, device: NtBleDevice, set: NtBleScanSet) {
        val realMac = mac(device)
        val connector: XConnector = if (connectType == NtConnectType.BLE) {
            XBluetoothManager.get().getDevice(realMac).ble(parser, "BleWriter")
        } else {
            sppConnector(realMac, NtSendKey.NORMAL)
        }
        // CONNECTING is posted before the coroutine starts, so Dart sees it ahead of the final
        // CONNECTED or DISCONNECTED.
        notifyState(connectType, device, NtBleConnectState.CONNECTING)
        XBluetoothManager.get().ioScope.launch {
            // set.timeout counts seconds, so a null timeout gives 1000 * 10 = 10000 ms. A timeout
            // yields null, which == true turns into false, so Dart is told DISCONNECTED.
            val connected = withTimeoutOrNull(1000 * (set.timeout ?: 10L)) { connector.connect() } == true
            Logger.i("connect $realMac $connectType -> $connected")
            notifyState(connectType, device, if (connected) NtBleConnectState.CONNECTED else NtBleConnectState.DISCONNECTED)
        }
    }

    /**
     * Here timeout is already in milliseconds, and the SPP channel of sendKey is always used. A
     * timeout answers success(false), while an exception from connect fails the Result.
     */
    override fun connectSync(
        realMac: String, timeout: Long, deviceType: NtDeviceType, sendKey: NtSendKey,
        profile: NtBtProfile, callback: (Result<Boolean>) -> Unit
    ) = answer(callback) { withTimeoutOrNull(timeout) { sppConnector(realMac, sendKey).connect() } == true }

    /**
     * Opening an SPP channel is the same call as connectSync.
     */
    override fun turnOnSpp(
        realMac: String, timeout: Long, type: NtDeviceType, sendKey: NtSendKey,
        profile: NtBtProfile, callback: (Result<Boolean>) -> Unit
    ) = connectSync(realMac, timeout, type, sendKey, profile, callback)

    /**
     * Answers true once disconnect returns; only an exception from it fails the Result.
     */
    override fun turnOffSpp(realMac: String, type: NtDeviceType, sendKey: NtSendKey, callback: (Result<Boolean>) -> Unit) =
        answer(callback) {
            sppConnector(realMac, sendKey).disconnect()
            true
        }

    override fun writeValueSync(
        realMac: String, timeout: Long, deviceType: NtDeviceType, sendKey: NtSendKey,
        priority: NtChannelPriority, value: String, interval: Long, device: NtBleDevice,
        callback: (Result<List<Long>>) -> Unit
    ) {
        XBluetoothManager.get().ioScope.launch {
            // The reply lists the bytes written by each frame sent; a frame that could not be sent
            // fails the call.
            val result = runCatching {
                val data = value.decodeToByteArray()
                // Which link carries the write is decided by priority's getConnector, from sendKey
                // and sppService.
                val connector = priority.getConnector(realMac.toLocal(), sendKey, sppService, parser)
                // Within timeout ms, a link that is not connected is connected first, and it is
                // written only if that worked. A timeout counts as not sent.
                val sent = withTimeoutOrNull(timeout) {
                    (connector.checkIsConnectState() || connector.connect()) && connector.write(data)
                } == true
                // check throws IllegalStateException, which runCatching turns into a failed Result
                // carrying this message.
                check(sent) { "write to $realMac failed" }
                // One entry covers the whole payload: a value that decodes to 20 bytes answers
                // [20].
                listOf(data.size.toLong())
            }
            callInMainThread { callback(result) }
        }
    }

    /**
     * Nothing is answered to Dart here: a failure is only logged. A device with no deviceType is
     * treated as EARPHONE.
     */
    override fun writeValue(
        device: NtBleDevice, key: NtSendKey, priority: NtChannelPriority, value: String,
        timeout: Long, interval: Long
    ) = writeValueSync(mac(device), timeout, device.deviceType ?: NtDeviceType.EARPHONE, key, priority, value, interval, device) {
        it.onFailure { e -> Logger.e("writeValue ${device.macAddress}: ${e.message}") }
    }

    override fun disconnect(device: NtBleDevice) {
        // closeAll closes every link of the device, yet the state event names the BLE type.
        XBluetoothManager.get().getDevice(mac(device)).closeAll()
        notifyState(NtConnectType.BLE, device, NtBleConnectState.DISCONNECTED)
    }

    override fun disconnectByType(device: NtBleDevice, sendKey: NtSendKey, connectType: NtConnectType) {
        if (connectType == NtConnectType.BLE) {
            XBluetoothManager.get().getDevice(mac(device)).ble(parser).disconnect()
        } else {
            sppConnector(mac(device), sendKey).disconnect()
        }
        // DISCONNECTED is reported for connectType right after the disconnect call, without
        // waiting for any confirmation.
        notifyState(connectType, device, NtBleConnectState.DISCONNECTED)
    }

    /**
     * Hands the file to the app's OTA route (NtEarPlugin: the model's own OTA process through
     * OTAWorker); its progress and end come back through [NtBleFlutterApi.otaStateChange]. False
     * when there is no such file.
     */
    override fun startOta(device: NtBleDevice, filePath: String, firmwareVersion: String, callback: (Result<Boolean>) -> Unit) =
        answer(callback) {
            File(filePath).isFile.also {
                // The OTA route starts only when the file exists. A missing fastPairId, productId
                // or colorId is passed as an empty string.
                if (it) NtEarOTARouterManager.get().startOTA(
                    mac(device), device.fastPairId ?: "", filePath, firmwareVersion, device.productId ?: "", device.colorId ?: ""
                )
            }
        }

    override fun stopOta(device: NtBleDevice, callback: (Result<Boolean>) -> Unit) =
        answer(callback) {
            NtEarOTARouterManager.get().stopOTA(mac(device))
            true
        }

    /**
     * Opening notifications opens the same "BleWriter" BLE link as connect and answers with
     * connect's result.
     */
    override fun startNotify(device: NtBleDevice, service: NtBleService, callback: (Result<Boolean>) -> Unit) =
        answer(callback) { XBluetoothManager.get().getDevice(mac(device)).ble(parser, "BleWriter").connect() }

    override fun stopNotify(device: NtBleDevice, service: NtBleService, callback: (Result<Boolean>) -> Unit) =
        answer(callback) {
            XBluetoothManager.get().getDevice(mac(device)).ble(parser).disconnect()
            true
        }

    /**
     * Dial and log are their own SPP channels, under NtSendKey.DIAL and NtSendKey.LOG. Their stop
     * calls go through turnOffSpp, so a subclass that overrides turnOffSpp changes them too.
     */
    override fun startDial(device: NtBleDevice, callback: (Result<Boolean>) -> Unit) =
        answer(callback) { sppConnector(mac(device), NtSendKey.DIAL).connect() }

    override fun stopDial(device: NtBleDevice, callback: (Result<Boolean>) -> Unit) =
        turnOffSpp(mac(device), device.deviceType ?: NtDeviceType.EARPHONE, NtSendKey.DIAL, callback)

    override fun startLog(device: NtBleDevice, callback: (Result<Boolean>) -> Unit) =
        answer(callback) { sppConnector(mac(device), NtSendKey.LOG).connect() }

    override fun stopLog(device: NtBleDevice, callback: (Result<Boolean>) -> Unit) =
        turnOffSpp(mac(device), device.deviceType ?: NtDeviceType.EARPHONE, NtSendKey.LOG, callback)

    override fun mtuSize(device: NtBleDevice, callback: (Result<Long>) -> Unit) {
        // The BLE link asks for an MTU of 512 once it is connected; until then the default of 23.
        val connected = XBluetoothManager.get().getDevice(mac(device)).ble(parser).checkIsConnectState()
        callback(Result.success(if (connected) 512L else 23L))
    }

    override fun bindFinished(device: NtBleDevice) {
        Logger.i("bindFinished ${device.macAddress}")
    }

    // Answered by NtBlePlugin itself.
    private fun notHere(): Nothing = throw UnsupportedOperationException("answered by NtBlePlugin")
    /**
     * Each of these throws UnsupportedOperationException on the calling thread before doing
     * anything else, so a callback passed to them is never called.
     */
    override fun bluetoothEnable(callback: (Result<Boolean>) -> Unit) = notHere()
    override fun turnOn(callback: (Result<Boolean>) -> Unit) = notHere()
    override fun turnOff(callback: (Result<Boolean>) -> Unit) = notHere()
    override fun startScan(set: NtBleScanSet) = notHere()
    override fun stopScan() = notHere()
    override fun clearGattCache(device: NtBleDevice, callback: (Result<Boolean>) -> Unit) = notHere()
    override fun getBluetoothAlias(realMac: String, callback: (Result<BluetoothInfo>) -> Unit) = notHere()
    override fun getBtConnectedDevices(callback: (Result<List<NtBleDevice?>?>) -> Unit) = notHere()
    override fun getBtBoundedDevices(callback: (Result<List<NtBleDevice?>?>) -> Unit) = notHere()
    override fun getA2dpConnectedDevices(callback: (Result<List<NtBleDevice?>?>) -> Unit) = notHere()
    override fun unbindDevice(realMac: String, callback: (Result<Boolean>) -> Unit) = notHere()
    override fun getBleName(callback: (Result<String?>) -> Unit) = notHere()
    override fun callContentProvider(uri: String, parameters: Map<String, String>, callback: (Result<Unit>) -> Unit) = notHere()
    override fun checkDeviceIsReset(realMac: String, callback: (Result<Boolean>) -> Unit) = notHere()
    override fun jumpToKeyMissSetting(realMac: String, callback: (Result<Unit>) -> Unit) = notHere()
    override fun iosGetAncsAuthorized(realMac: String, callback: (Result<Boolean>) -> Unit) = notHere()
}
