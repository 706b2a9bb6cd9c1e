/*
 * Bridges calls from the Flutter side to a native Bluetooth SDK and sends device events back the
 * other way. Incoming NtBleNativeApi calls are mostly handed to a PluginImpl picked from implMaps
 * by NtDeviceType, and unmatched types fall back to UnknownImpl. Adapter, bond, A2DP/headset and
 * OTA events from the SDK are pushed to Dart through flutterApi. onAttachedToEngine must run
 * first, because it builds flutterApi and implMaps and registers stateChange and callHandler;
 * onDetachedFromEngine undoes each of these. Turning the adapter on or off goes through an
 * activity result, so turnOn/turnOff depend on the activity binding that onAttachedToActivity
 * supplies.
 */
package com.taltato.nt_ble

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.taltato.generate.BluetoothInfo
import com.taltato.generate.ManufactureType
import com.taltato.generate.NTOtaResultModel
import com.taltato.generate.NTOtaState
import com.taltato.generate.NtBleAdapterState
import com.taltato.generate.NtBleConnectState
import com.taltato.generate.NtBleDevice
import com.taltato.generate.NtBleFlutterApi
import com.taltato.generate.NtBleNativeApi
import com.taltato.generate.NtBleScanSet
import com.taltato.generate.NtBleScanState
import com.taltato.generate.NtBleService
import com.taltato.generate.NtBtProfile
import com.taltato.generate.NtChannelPriority
import com.taltato.generate.NtConnectType
import com.taltato.generate.NtDeviceType
import com.taltato.generate.NtSendKey
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.connect.XBluetoothDeviceStateChange
import com.taltato.link.bluetooth.sdk.connect.bt.XBTReceiverHelper
import com.taltato.link.bluetooth.sdk.connect.tranform.XDefaultParser
import com.taltato.link.bluetooth.sdk.device.XConnectorDevice
import com.taltato.link.bluetooth.sdk.scan.XScanType
import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.link.bluetooth.sdk.util.Logger as XLog
import com.taltato.link.bluetooth.sdk.util.NTPluginCallHandler
import com.taltato.link.bluetooth.sdk.util.NTPluginManager
import com.taltato.nt_ble.ext.toLocal
import com.taltato.nt_ble.plugin.EarphonesPluginImpl
import com.taltato.nt_ble.plugin.NothingWatchPluginImpl
import com.taltato.nt_ble.plugin.PluginImpl
import com.taltato.nt_ble.plugin.UnknownImpl
import com.taltato.nt_ble.plugin.WatchPluginImpl
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One object serves as engine plugin, native API handler and activity-aware component, so engine
 * attach and activity attach can happen at different times and each fills in its own fields.
 */
class NtBlePlugin :
    FlutterPlugin,
    NtBleNativeApi,
    ActivityAware {

    /**
     * Listener that onAttachedToEngine adds to XBTReceiverHelper and onDetachedFromEngine removes;
     * getMacAddress returns the SDK's IGNORE_ADDRESS constant instead of one device's address.
     */
    @SuppressLint("MissingPermission")
    val stateChange: XBluetoothDeviceStateChange = object : XBluetoothDeviceStateChange {
        override fun getMacAddress(): String = XBluetoothDeviceStateChange.IGNORE_ADDRESS

        override fun onBluetoothChange(status: Int) {
            XLog.i("onBluetoothChange $status")
            // Only STATE_OFF and STATE_ON map to an adapter state; a transitional status such as
            // STATE_TURNING_ON leaves state null, so Flutter hears nothing while the widget
            // refresh below still runs.
            var state: NtBleAdapterState? = null
            if (BluetoothAdapter.STATE_OFF == status) {
                state = NtBleAdapterState.OFF
            } else if (BluetoothAdapter.STATE_ON == status) {
                state = NtBleAdapterState.ON
            }
            if (state != null) {
                flutterApi?.centralAdapterStateChanged(state) {}
            }
            // Runs on every adapter status, transitional ones included, and goes to whatever
            // handlers are registered with NTPluginManager.
            NTPluginManager.get().onCallHandler("freshEarWidget", null)
            // When the adapter goes off, the SPP socket is closed and every entry in deviceMaps is
            // disconnected through its own PluginImpl, each one in a separate coroutine on
            // mainScope.
            if (status == BluetoothAdapter.STATE_OFF) {
                XBluetoothManager.get().sppCloseSocket()
                XBluetoothManager.get().deviceMaps.forEach {
                    XBluetoothManager.get().mainScope.launch {
                        // If getDevice yields no deviceInfo for the localized key, a fresh
                        // XConnectorDevice holding only the mac is used, and its deviceType then
                        // decides which impl runs; a type not in implMaps ends at
                        // unknownPluginImpl.
                        val device =
                            XBluetoothManager.get().getDevice(it.toLocal())?.deviceInfo
                                ?: XConnectorDevice().setMac(it)
                        // The same mac fills both address arguments, because the SDK record keeps
                        // no separate real address here.
                        val ntDevice = NtBleDevice(device.deviceName, device.mac, device.mac, deviceType = NtDeviceType.ofRaw(device.deviceType))
                        impl(ntDevice).disconnect(ntDevice)
                    }
                }
            }
        }

        // A2DP and headset changes both go to notifyCallback with the same two flags, so the
        // branch taken depends only on the flag pair and not on which profile fired.
        override fun onA2DPChange(device: BluetoothDevice?, a2dpConnect: Boolean, headsetConnect: Boolean) {
            notifyCallback(a2dpConnect, headsetConnect, device)
        }


        override fun onBondStatusChange(
            device: BluetoothDevice?, status: Int, preStatus: Int, reason: Int
        ) {
            // a bonded device that has just lost its bond
            if (device != null && preStatus == BluetoothDevice.BOND_BONDED && status == BluetoothDevice.BOND_NONE && reason != 4) {
                // handleBondStatusChange gets the plugin itself and runs on mainScope, after the
                // bond-loss check above has passed.
                XBluetoothManager.get().mainScope.launch {
                    handleBondStatusChange(this@NtBlePlugin, device)
                }
            }
        }

        // Profile changes are only logged; connection handling comes from the A2DP and headset
        // callbacks instead.
        override fun profileConnectedChanged(profile: Int, connected: Boolean) {
            XLog.i("profileConnectedChanged $profile $connected")
        }

        override fun onHeadSetChange(device: BluetoothDevice?, a2dpConnect: Boolean, headsetConnect: Boolean) {
            notifyCallback(a2dpConnect, headsetConnect, device)
        }
    }

    @SuppressLint("MissingPermission")
    private val callHandler = object : NTPluginCallHandler {
        // Method names other than the two below are ignored without error.
        override fun onMethodCall(method: String, arguments: Bundle?) {
            when (method) {
                "dartVMReady" -> {
                    // Once the Dart VM reports ready, each PluginImpl is initialized with the
                    // current flutterApi.
                    getFlutterConfig()
                }
                "otaStatusChange" -> {

                    // A missing Bundle or a missing key falls back to an empty address, progress 0
                    // and raw state 0, because Bundle.getInt returns 0 for absent keys.
                    val realAddress = arguments?.getString("address") ?: ""
                    val progress = arguments?.getInt("progress") ?: 0
                    val state = arguments?.getInt("status") ?: 0

                    // Progress arrives as a whole percentage and is scaled to a fraction; a
                    // reported 45 becomes 0.45 in the model.
                    val otaResult = NTOtaResultModel(
                        realMac = realAddress,
                        progress = progress / 100.00,
                        state = NTOtaState.ofRaw(state)
                    )
                    flutterApi?.otaStateChange(otaResult) {}
                }
            }
        }
    }

    /**
     * Set in onAttachedToActivity and cleared in onDetachedFromActivity; while it is null, turnOn
     * and turnOff start no activity and their callbacks are not answered.
     */
    var activityBinding: ActivityPluginBinding? = null

    /**
     * Null before onAttachedToEngine and after onDetachedFromEngine; in that window every lookup
     * through impl() returns unknownPluginImpl.
     */
    var implMaps: HashMap<NtDeviceType, PluginImpl>? = null

    /**
     * Holds the application context from the engine binding, which callContentProvider and
     * jumpToKeyMissSetting use.
     */
    @SuppressLint("StaticFieldLeak")
    var context: Context? = null

    /**
     * Every use is null-safe, so events that arrive after detach are dropped instead of failing.
     */
    internal var flutterApi: NtBleFlutterApi? = null

    /**
     * Fallback for any device type that has no entry in implMaps.
     */
    val unknownPluginImpl = UnknownImpl()

    /**
     * Stored by turnOn when the adapter is off and answered by resultListener under
     * OPEN_BLUETOOTH_ENABLE.
     */
    var turnOnCallback: ((Result<Boolean>) -> Unit)? = null

    /**
     * Stored by turnOff and cleared right after resultListener answers it, so each request is
     * answered once.
     */
    private var turnOffCallback: ((Result<Boolean>) -> Unit)? = null

    /**
     * Handles only the two Bluetooth request codes, and only for RESULT_OK or RESULT_CANCELED. The
     * adapter state is read again instead of trusting resultCode, so a cancel still reports the
     * real state. Returning true marks the result as consumed; other codes fall through to false
     * so other listeners can take them.
     */
    var resultListener = ActivityResultListener { requestCode, resultCode, _ ->
        when (requestCode) {
            OPEN_BLUETOOTH_ENABLE -> {
                if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                    val bluetoothIsEnable: Boolean =
                        !XBluetoothManager.get().bluetoothUnEnable()
                    XLog.d("turn on $bluetoothIsEnable")
                    // Any exception thrown by the stored callback is swallowed here, so the
                    // listener still returns true.
                    runCatching {
                        val turnOnResult = Result.success(bluetoothIsEnable)
                        turnOnCallback?.invoke(turnOnResult)
                    }
                    return@ActivityResultListener true
                }
            }

            CLOSE_BLUETOOTH_ENABLE -> {
                if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                    val bluetoothIsEnable: Boolean =
                        !XBluetoothManager.get().bluetoothUnEnable()
                    XLog.d("turn off $bluetoothIsEnable")
                    runCatching {
                        // The reading is inverted for turnOff, so success(true) means the adapter
                        // is now off; if the user cancels and the adapter stays on, the caller
                        // gets false.
                        turnOffCallback?.invoke(Result.success(!bluetoothIsEnable))
                    }
                    turnOffCallback = null
                    return@ActivityResultListener true
                }
            }
        }
        false
    }

    /**
     * Maps a profile flag pair to one action. With both flags true, connect listeners are attached
     * to the device's BLE and SPP links. Headset alone reports a BT CONNECTED watch. Neither
     * reports a BT DISCONNECTED earphone. A2DP alone does nothing. An empty or missing address
     * stops the method before any branch runs.
     */
    private fun notifyCallback(a2dpConnect: Boolean, headsetConnect: Boolean, device: BluetoothDevice?) {
        val address = device?.address ?: ""
        if (address.isEmpty()) {
            return
        }
        if (a2dpConnect && headsetConnect) {
            val connectorDevice = XBluetoothManager.get().getDevice(address)
            // The listener is registered under a fixed name and forwards only the CONNECTED state;
            // other raw states are ignored.
            connectorDevice.ble().setDeviceConnectCallback("ble_flutter_listener") { state, _ ->
                if (state == NtBleConnectState.CONNECTED.raw) {
                    XBluetoothManager.get().mainScope.launch {
                        notifyBleConnected(this@NtBlePlugin, address)
                    }
                }
            }
            // The SPP link uses XDefaultParser, and its listener likewise reacts only to
            // CONNECTED.
            connectorDevice.spp(parser = XDefaultParser()).setDeviceConnectCallback("spp_flutter_listener") { state, _ ->
                if (state == NtBleConnectState.CONNECTED.raw) {
                    XBluetoothManager.get().mainScope.launch {
                        notifySppConnected(this@NtBlePlugin, address)
                    }
                }
            }
        } else if (headsetConnect) {
            // The reported device is synthetic: name "headsetConnect", the address in both address
            // fields, type WATCH and empty product fields.
            XBluetoothManager.get().mainScope.launch {
                flutterApi?.connectStateChanged(
                    NtConnectType.BT,
                    NtBleDevice(
                        "headsetConnect",
                        address,
                        address,
                        "",
                        "",
                        "",
                        NtDeviceType.WATCH,
                        ManufactureType.NOTHING,
                        ""
                    ),
                    NtBleConnectState.CONNECTED
                ) {
                    XLog.d("onBluetoothChange a2dpConnect false headsetConnect true  callback $address")
                }
            }
        }
        // This is a separate if rather than an else, and it matches only when both flags are
        // false, so it never overlaps the branches above.
        if (!a2dpConnect && !headsetConnect) {
            XBluetoothManager.get().mainScope.launch {
                flutterApi?.connectStateChanged(
                    NtConnectType.BT,
                    NtBleDevice(
                        "",
                        address,
                        address,
                        "",
                        "",
                        "",
                        NtDeviceType.EARPHONE,
                        ManufactureType.NOTHING,
                        ""
                    ),
                    NtBleConnectState.DISCONNECTED
                ) {
                    XLog.d("onBluetoothChange a2dpConnect false headsetConnect false  callback $address")
                }
            }
        }
    }

    /**
     * Picks the handler by the device's own deviceType; a null map or an unknown type gives
     * unknownPluginImpl.
     */
    private fun impl(device: NtBleDevice): PluginImpl {
        return implMaps?.get(device.deviceType) ?: unknownPluginImpl
    }

    /**
     * Same lookup keyed by an explicit type, for calls that pass the type separately from any
     * device.
     */
    private fun impl(type: NtDeviceType): PluginImpl {
        return implMaps?.get(type) ?: unknownPluginImpl
    }

    /**
     * Order matters: flutterApi must exist before the SDK listeners are added, since their events
     * immediately call through it.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        XLog.d("NtBlePlugin onAttachedToEngine start")
        context = flutterPluginBinding.applicationContext
        flutterApi = NtBleFlutterApi(flutterPluginBinding.binaryMessenger)
        // Registers this object as the handler for native API calls coming from Dart.
        NtBleNativeApi.setUp(flutterPluginBinding.binaryMessenger, this)
        implMaps = hashMapOf(
            NtDeviceType.WATCH to WatchPluginImpl(),
            NtDeviceType.EARPHONE to EarphonesPluginImpl(),
            NtDeviceType.NOTHING_WATCH to NothingWatchPluginImpl(),
        )
        XBTReceiverHelper.get().addDeviceSateChange(stateChange)
        NTPluginManager.get().addHandler(callHandler)
        XLog.d("NtBlePlugin onAttachedToEngine end")
    }

    /**
     * Answers at once with the current adapter state; no activity or listener is involved.
     */
    override fun bluetoothEnable(callback: (Result<Boolean>) -> Unit) {
        val enable = !XBluetoothManager.get().bluetoothUnEnable()
        callback.invoke(Result.success(enable))
    }

    /**
     * Does nothing if implMaps is null, for example when dartVMReady arrives after detach;
     * otherwise every impl gets the same flutterApi on mainScope.
     */
    private fun getFlutterConfig() {
        // 获取
        XBluetoothManager.get().mainScope.launch() {
            XLog.d("start fetch data")
            implMaps?.forEach {
                it.value.initPlugin(flutterApi)
            }
        }
    }

    /**
     * Reverses onAttachedToEngine; passing null to setUp unregisters the native API handler. The
     * activity binding is released separately through onDetachedFromActivity.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        XLog.d("NtBlePlugin onDetachedFromEngine $flutterApi $this")
        NtBleNativeApi.setUp(binding.binaryMessenger, null)
        XBTReceiverHelper.get().removeDeviceStateChange(stateChange)
        NTPluginManager.get().removeHandler(callHandler)
        flutterApi = null
        implMaps?.clear()
        implMaps = null
    }

    /**
     * Already enabled gives true at once. Otherwise the callback is kept for resultListener, and
     * missing permissions answer false right away. Only with permissions present is the system
     * enable request started, and its answer comes through resultListener.
     */
    override fun turnOn(callback: (Result<Boolean>) -> Unit) {
        val bluetoothIsEnable = !XBluetoothManager.get().bluetoothUnEnable()
        if (bluetoothIsEnable) {
            runCatching {
                callback.invoke(Result.success(true))
            }

        } else {
            turnOnCallback = callback
            if (!BleUtil.checkBluetoothPermissions()) {
                callback.invoke(Result.success(false))
                return
            }
            activityBinding?.activity?.startActivityForResult(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                OPEN_BLUETOOTH_ENABLE
            )
        }
    }


    /**
     * The disable request uses the action string from the companion object, and its answer arrives
     * through resultListener under CLOSE_BLUETOOTH_ENABLE.
     */
    override fun turnOff(callback: (Result<Boolean>) -> Unit) {
        XLog.d("from flutter turnOff")
        val bluetoothIsEnable = !XBluetoothManager.get().bluetoothUnEnable()
        // When the adapter is already off, the callback is answered at once with true.
        if (bluetoothIsEnable) {
            turnOffCallback = callback
            activityBinding?.activity?.startActivityForResult(
                Intent(ACTION_REQUEST_DISABLE), CLOSE_BLUETOOTH_ENABLE
            )
        } else {
            callback.invoke(Result.success(true))
        }
    }

    override fun turnOffSpp(
        realMac: String,
        type: NtDeviceType,
        sendKey: NtSendKey,
        callback: (Result<Boolean>) -> Unit
    ) {
        // SPP on/off calls choose the impl by the passed type, not by any device record.
        impl(type).turnOffSpp(realMac, type, sendKey, callback)
    }

    override fun turnOnSpp(
        realMac: String,
        timeout: Long,
        type: NtDeviceType,
        sendKey: NtSendKey,
        profile: NtBtProfile,
        callback: (Result<Boolean>) -> Unit
    ) {
        impl(type).turnOnSpp(realMac, timeout, type, sendKey, profile, callback)
    }

    /**
     * Posts the action on the SDK mainScope, so scan callbacks reach flutterApi from that scope.
     */
    fun callInMainThread(action: () -> Unit) {
        XBluetoothManager.get().mainScope.launch {
            action()
        }
    }

    /**
     * Filters from the scan set are applied first. connectedDevice is read once, before scanning
     * starts, so the headset check below uses that snapshot for the whole scan. The timeout is
     * given in seconds and converted to milliseconds; a null timeout gives 10, then 10000 ms.
     */
    override fun startScan(set: NtBleScanSet) {
        addScanConfig(set)
        val connectedDevice = XBluetoothManager.get().connectedDevice
        XBluetoothManager.get().getScan(XScanType.BLE).startScan(
            1000 * (set.timeout ?: 10L), 0, 0, {
                onScanStart {
                    callInMainThread {
                        flutterApi?.scanStateChanged(NtBleScanState.SCANNING) {
                            XLog.d("onScanStart nBleScanStateChanged callback")
                        }
                    }
                }
                onScanResult { bleDevice, rssi ->
                    val extraData = bleDevice.tag ?: Bundle()
                    var fastPairedId: String? = extraData.getString("FAST_PAIRED_ID") ?: ""
                    val deviceType = extraData.getInt("DEVICE_TYPE")
                    val isHeadsets = deviceType == 0
                    val productId = extraData.getString("PRODUCT_ID")
                    val colorId = extraData.getString("COLOR_ID")
                    if (fastPairedId.isNullOrEmpty() && isHeadsets) {
                        // headsets without a fast pair id are only reported while connected over BT
                        if (connectedDevice == null || !connectedDevice.containsKey(bleDevice.realAddress)) {
                            return@onScanResult
                        }
                        XLog.d("onScanResult ${bleDevice.deviceName} ${bleDevice.realAddress} $productId $colorId fastPairId is null,but bt is connect")
                        // For a headset that is connected, the empty fast pair id is reported as
                        // null rather than "".
                        fastPairedId = null
                    }
                    // Every reported result carries ManufactureType.NOTHING, whatever
                    // MANUFACTURER_DATA holds.
                    val supportCompany = ManufactureType.NOTHING
                    val dataManufactureType = extraData.getString("MANUFACTURER_DATA")
                    XLog.d("onScanResult $bleDevice,support:true,manufactureType:$supportCompany $rssi")
                    val device = NtBleDevice(
                        bleDevice.deviceName,
                        bleDevice.deviceAddress,
                        bleDevice.realAddress,
                        productId,
                        colorId,
                        fastPairedId,
                        NtDeviceType.ofRaw(deviceType),
                        supportCompany,
                        manufacturerData = dataManufactureType
                    )
                    callInMainThread {
                        // Each result is sent on its own as a one-item list, without batching.
                        val scanResults = arrayListOf(device)
                        flutterApi?.scanResults(scanResults) {
                            XLog.d("nBleScanResult callback")
                        }
                    }
                }
                // Failures and duplicate-removal events are only logged; Flutter gets no scan
                // state for a failure.
                onScanFail { error ->
                    XLog.d("onScanFail $error")
                }
                onLeScanDuplicateRemoval { bleDevice, rssi ->
                    XLog.d("onLeScanDuplicateRemoval $bleDevice $rssi")
                }
                // Only completion reports STOPPED to Flutter; stopScan itself sends no state.
                onScanComplete { bleDeviceList, bleDeviceDuplicateRemovalList ->
                    XLog.d("onScanComplete $bleDeviceList  $bleDeviceDuplicateRemovalList")
                    callInMainThread {
                        flutterApi?.scanStateChanged((NtBleScanState.STOPPED)) {
                            XLog.d("onScanComplete nBleScanStateChanged callback")
                        }
                    }
                }
            }
        )
    }

    /**
     * Manufacturer ids are parsed as hexadecimal, so "0A" becomes 10, and null entries are
     * skipped. A non-hex entry throws, which ends that list's loop but keeps the ids parsed before
     * it. Config fields are set only when a list is non-empty, so an empty or missing list leaves
     * the earlier filter in place.
     */
    private fun addScanConfig(set: NtBleScanSet) {
        val manufactureIdsCache = arrayListOf<Int>()
        val macsCache = arrayListOf<String>()
        runCatching {
            set.manufactureIds?.forEach {
                if (it != null) {
                    manufactureIdsCache.add(it.toInt(16))
                }
            }
        }.onFailure {
            XLog.e("${it.message}")
        }
        runCatching {
            set.macPrefix?.forEach {
                if (it != null) {
                    macsCache.add(it)
                }
            }
        }.onFailure {
            XLog.e("${it.message}")
        }
        XLog.d("addScanConfig manufactureIds $manufactureIdsCache,macPrefix:$macsCache")
        if (manufactureIdsCache.isNotEmpty()) {
            XBluetoothManager.get().bluetoothConfig.scanManufacturerIds = manufactureIdsCache
        }
        if (macsCache.isNotEmpty()) {
            XBluetoothManager.get().bluetoothConfig.scanDeviceAddressesPrefix = macsCache
        }
    }

    override fun stopScan() {
        XBluetoothManager.get().getScan(XScanType.BLE).stopScan()
    }

    /**
     * Any running scan is stopped before connecting. An empty mac is only logged, and Flutter gets
     * no answer.
     */
    override fun connect(
        connectType: NtConnectType, device: NtBleDevice, set: NtBleScanSet
    ) {
        XLog.i(
            "connect connectType：$connectType ,device:${device.macAddress},deviceType:${device.deviceType}!implMaps:$implMaps ,impl:${
                impl(
                    device
                )
            }"
        )
        stopScan()
        if (device.macAddress.isNullOrEmpty()) {
            XLog.e("connect failed ! mac address is null!")
            return
        }
        val deviceImpl = impl(device)
        deviceImpl.connect(connectType, device, set)
    }

    /**
     * connectSync, writeValueSync and the SPP calls choose the impl by their explicit type
     * argument; the remaining device calls use device.deviceType.
     */
    override fun connectSync(
        realMac: String, timeout: Long, deviceType: NtDeviceType, sendKey: NtSendKey,
        profile: NtBtProfile, callback: (Result<Boolean>) -> Unit
    ) {
        val impl = impl(deviceType)
        impl.connectSync(realMac, timeout, deviceType, sendKey, profile, callback)
    }

    override fun writeValueSync(
        realMac: String,
        timeout: Long,
        deviceType: NtDeviceType,
        sendKey: NtSendKey,
        priority: NtChannelPriority,
        value: String,
        interval: Long,
        device: NtBleDevice,
        callback: (Result<List<Long>>) -> Unit
    ) {
        // writeValueSync also receives a device, but the impl is chosen from the deviceType
        // argument.
        val impl = impl(deviceType)
        impl.writeValueSync(
            realMac,
            timeout,
            deviceType,
            sendKey,
            priority,
            value,
            interval,
            device,
            callback
        )
    }


    override fun disconnect(device: NtBleDevice) {
        val impl = impl(device)
        impl.disconnect(device)
    }

    override fun disconnectByType(
        device: NtBleDevice, sendKey: NtSendKey, connectType: NtConnectType
    ) {
        val impl = impl(device)
        impl.disconnectByType(device, sendKey, connectType)
    }

    override fun writeValue(
        device: NtBleDevice,
        key: NtSendKey,
        priority: NtChannelPriority,
        value: String,
        timeout: Long,
        interval: Long
    ) {
        val impl = impl(device)
        impl.writeValue(device, key, priority, value, timeout, interval)
    }

    override fun startOta(
        device: NtBleDevice,
        filePath: String,
        firmwareVersion: String,
        callback: (Result<Boolean>) -> Unit
    ) {
        val impl = impl(device)
        impl.startOta(device, filePath, firmwareVersion, callback)
    }

    override fun stopOta(device: NtBleDevice, callback: (Result<Boolean>) -> Unit) {
        val impl = impl(device)
        impl.stopOta(device, callback)
    }

    override fun startNotify(
        device: NtBleDevice, service: NtBleService, callback: (Result<Boolean>) -> Unit
    ) {
        val impl = impl(device)
        impl.startNotify(device, service, callback)
    }

    override fun stopNotify(
        device: NtBleDevice, service: NtBleService, callback: (Result<Boolean>) -> Unit
    ) {
        val impl = impl(device)
        impl.stopNotify(device, service, callback)
    }

    override fun startDial(device: NtBleDevice, callback: (Result<Boolean>) -> Unit) {
        val impl = impl(device)
        impl.startDial(device, callback)
    }

    override fun stopDial(device: NtBleDevice, callback: (Result<Boolean>) -> Unit) {
        val impl = impl(device)
        impl.stopDial(device, callback)
    }

    override fun startLog(device: NtBleDevice, callback: (Result<Boolean>) -> Unit) {
        val impl = impl(device)
        impl.startLog(device, callback)
    }

    override fun stopLog(device: NtBleDevice, callback: (Result<Boolean>) -> Unit) {
        val impl = impl(device)
        impl.stopLog(device, callback)
    }

    /**
     * The device cache is refreshed through toLocal(realMac), then the callback reports whether it was.
     */
    override fun clearGattCache(device: NtBleDevice, callback: (Result<Boolean>) -> Unit) {
        XLog.d("clearGattCache")
        // The SDK lookup key is the device's macAddress passed through toLocal.
        val refreshed = XBluetoothManager.get().getDevice(device.macAddress.toLocal()).ble()
            .refreshDeviceCache()
        callback.invoke(Result.success(refreshed))
    }

    override fun mtuSize(device: NtBleDevice, callback: (Result<Long>) -> Unit) {
        val impl = impl(device)
        impl.mtuSize(device, callback)
    }

    override fun bindFinished(device: NtBleDevice) {
        val impl = impl(device)
        impl.bindFinished(device)
    }

    override fun getBluetoothAlias(realMac: String, callback: (Result<BluetoothInfo>) -> Unit) {
        // The alias lookup runs on ioScope; which thread the callback is invoked on is left to
        // getBluetoothAliasAndName.
        XBluetoothManager.get().ioScope.launch {
            getBluetoothAliasAndName(realMac, callback)
        }
    }

    override fun getBtBoundedDevices(callback: (Result<List<NtBleDevice?>?>) -> Unit) {
        XBluetoothManager.get().ioScope.launch {
            // Fully qualified so that it calls the package-level function of the same name, not
            // this override.
            com.taltato.nt_ble.getBtBoundedDevices(callback, this@NtBlePlugin)
        }
    }

    /**
     * A null name makes the non-null assertion throw, and that exception, like a permission
     * failure, is caught and becomes "".
     */
    @SuppressLint("MissingPermission")
    fun getDeviceName(device: BluetoothDevice): String {
        return try {
            device.name!!
        } catch (unused: java.lang.Exception) {
            ""
        }
    }

    override fun getA2dpConnectedDevices(callback: (Result<List<NtBleDevice?>?>) -> Unit) {
        XBluetoothManager.get().ioScope.launch {
            // runCatching turns any failure into a failed Result for the caller, and a null
            // connectedDevices list gives success(null).
            val deviceList = runCatching {
                val connectedDevices = XBTReceiverHelper.get().getA2dpProfile().connectedDevices
                connectedDevices?.map { NtBleDevice(getDeviceName(it), it.address, it.address) }
            }
            // The result is delivered on the main dispatcher, although the profile lookup ran on
            // ioScope.
            withContext(Dispatchers.Main) {
                callback.invoke(deviceList)
            }
        }
    }

    /**
     * The notify channel cache is cleared only when the NOTHING_WATCH entry exists and is a
     * NothingWatchPluginImpl; after that the bond removal result is returned as is.
     */
    override fun unbindDevice(realMac: String, callback: (Result<Boolean>) -> Unit) {
        (implMaps?.get(NtDeviceType.NOTHING_WATCH) as? NothingWatchPluginImpl)?.clearNotifyChannelCache(
            realMac
        )
        val removeBound = XBluetoothManager.get().removeBound(realMac)
        XLog.d(
            "[NtBlePlugin] unbindDevice mac:$realMac removeBound:$removeBound"
        )
        callback.invoke(Result.success(removeBound))
    }

    override fun iosGetAncsAuthorized(realMac: String, callback: (Result<Boolean>) -> Unit) {
        // Always answers true on this platform.
        callback.invoke(Result.success(true))
    }

    override fun getBtConnectedDevices(callback: (Result<List<NtBleDevice?>?>) -> Unit) {
        XBluetoothManager.get().ioScope.launch {
            com.taltato.nt_ble.getBtConnectedDevices(callback, this@NtBlePlugin)
        }
    }

    @SuppressLint("MissingPermission")
    override fun getBleName(callback: (Result<String?>) -> Unit) {
        // Gives the local adapter name, or "" when the device has no Bluetooth adapter.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter != null) {
            callback.invoke(Result.success(bluetoothAdapter.name))
        } else {
            callback.invoke(Result.success(""))
            XLog.d("bluetoothAdapter is null")
        }
    }

    /**
     * Copies every entry as a string value into the ContentValues.
     */
    fun mapToContentValues(map: Map<String, String>): ContentValues {
        val contentValues = ContentValues()
        for (entry in map.entries) {
            contentValues.put(entry.key, entry.value)
        }
        return contentValues
    }

    override fun callContentProvider(
        uri: String, parameters: Map<String, String>, callback: (Result<Unit>) -> Unit
    ) {
        XLog.d("callContentProvider uri:$uri,parameters:$parameters")
        // The insert result is dropped and the callback reports completion.
        context?.contentResolver?.insert(Uri.parse(uri), mapToContentValues(parameters))
        callback.invoke(Result.success(Unit))
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
        // Adds resultListener so the activity results started by turnOn and turnOff reach it.
        binding.addActivityResultListener(resultListener)
        XLog.d("onAttachedToActivity ${binding.activity}")
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // A config change goes through the full detach path and then the attach path, so the
        // listener is removed before it is added again.
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        activityBinding?.removeActivityResultListener(resultListener)
        activityBinding = null
        XLog.d("onDetachedFromActivity")
    }

    override fun checkDeviceIsReset(realMac: String, callback: (Result<Boolean>) -> Unit) {
        XBluetoothManager.get().ioScope.launch {
           // Runs the reset check on ioScope through the package-level function of the same name.
           com.taltato.nt_ble.checkDeviceIsReset(realMac, callback)
        }
    }

    /**
     * Opens the system Bluetooth settings whatever realMac is. FLAG_ACTIVITY_NEW_TASK is needed
     * because the stored context is the application context. Launch failures are printed, and the
     * callback still reports success.
     */
    override fun jumpToKeyMissSetting(realMac: String, callback: (Result<Unit>) -> Unit) {
        XLog.d("jumpToKeyMissSetting $realMac")
        context?.let {
            try {
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.startActivity(intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        callback.invoke(Result.success(Unit))
    }

    companion object {
        /**
         * Request codes that resultListener matches to tell enable results from disable results.
         */
        const val OPEN_BLUETOOTH_ENABLE = 10
        const val CLOSE_BLUETOOTH_ENABLE = 11
        const val OPEN_NOTIFICATION = 12
        /**
         * Action string that turnOff sends when it asks for the adapter to be disabled.
         */
        val ACTION_REQUEST_DISABLE = "android.bluetooth.adapter.action.REQUEST_DISABLE"
    }
}
