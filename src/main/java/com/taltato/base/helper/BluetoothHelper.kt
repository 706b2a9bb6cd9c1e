/*
 * Wraps the platform Bluetooth adapter to pair with audio devices, connect or disconnect them over
 * A2DP and headset profiles, and relay adapter, discovery, bond and A2DP connection broadcasts to
 * listeners. Construction requests the A2DP and headset proxies, which arrive asynchronously in
 * onServiceConnected, and registers the instance as a receiver for six actions. bondDevice parks a
 * coroutine in the shared bondingDevice and bondCallback fields, and onReceive resumes it when the
 * pairing or connection outcome arrives. connectDevice builds on bondDevice and encodes its
 * outcome as status 0 to 5. A nested BLE scan callback parses manufacturer data into a shared list
 * of scanned devices.
 */
package com.taltato.base.helper

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import app.shared.base.AppConfig
import app.shared.base.util.ManufacturerParser
import app.shared.base.util.tag
import app.support.permission.hasPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/*
 *
 * 耳机事件回调
 * */
class BluetoothHelper(context: Context) : BroadcastReceiver(), BluetoothProfile.ServiceListener {

    /**
     * Receives discovery broadcasts forwarded by onReceive; the helper holds at most one instance,
     * in discoveryListener.
     */
    interface DiscoveryListener {

        fun onDiscoveryStarted()

        fun onDiscoveryFinished()

        fun onDeviceFound(device: BluetoothDevice)
    }

    /**
     * Single-slot callback through which bondDevice learns the outcome of a pairing it started;
     * onReceive and notifyDeviceConnected are what invoke it.
     */
    interface BondListener {
        fun onBondingStarted()

        /**
         * @param success 配对是否成功[success]
         * */
        fun onBondFinished(success: Boolean)
    }

    /**
     * Multi-subscriber listener: adapter on/off events, A2DP connection changes that carry a
     * device, and completed bonds are sent to every instance in stateListeners.
     */
    interface DeviceStateListener {

        fun onAdapterOn()

        fun onAdapterOff()

        fun onDeviceBonded(device: BluetoothDevice)

        /**
         * state and preState are BluetoothProfile connection states from the A2DP broadcast, each
         * defaulting to STATE_DISCONNECTED when the extra is missing.
         */
        fun onProfileStateChanged(device: BluetoothDevice, state: Int, preState: Int)

        fun onAdapterChanged()
    }

    /**
     * The application context holds the receiver registration and profile proxies, so they are not
     * tied to the lifetime of the context the caller passed in.
     */
    private val appContext: Context = context.applicationContext

    val locationManager: LocationManager? =
        ContextCompat.getSystemService(appContext, LocationManager::class.java)

    private val bluetoothManager =
        ContextCompat.getSystemService(appContext, BluetoothManager::class.java)

    /**
     * Null when the system has no Bluetooth service; every use goes through ?., so
     * isBluetoothEnabled then reports false and no profile proxies are requested.
     */
    val bluetoothAdapter = bluetoothManager?.adapter

    /**
     * Set only by onServiceConnected; until then connectA2dp, disconnectDevice and isConnectedA2dp
     * return false.
     */
    private var a2dpProfile: BluetoothA2dp? = null

    private var headsetProfile: BluetoothHeadset? = null

    private var discoveryListener: DiscoveryListener? = null

    private var bondCallback: BondListener? = null

    /**
     * Dispatch iterates over a toList() copy, so a listener may add or remove listeners from
     * inside its callback without breaking the loop.
     */
    private var stateListeners: ArrayList<DeviceStateListener> = ArrayList()

    private val leScanCallback = LeScanCallback()

    /**
     * 当前正在配对的设备
     * */
    private var bondingDevice: BluetoothDevice? = null

    /**
     * Proxies are requested before the receiver is registered; broadcasts may therefore arrive
     * while a2dpProfile and headsetProfile are still null.
     */
    init {
        bluetoothAdapter?.bluetoothLeScanner
        // 初始化a2dp和headset
        bluetoothAdapter?.getProfileProxy(appContext, this, BluetoothProfile.A2DP)
        // Each getProfileProxy call leads to its own onServiceConnected call, where the proxy's
        // runtime type decides which field it fills.
        bluetoothAdapter?.getProfileProxy(appContext, this, BluetoothProfile.HEADSET)
        //注册监听扫描/配对状态
        appContext.registerReceiver(this, IntentFilter().apply {
            // The actions here are the only ones onReceive handles; a new branch there also needs
            // its action added to this filter.
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
        })
    }


    /**
     * Suspends until the pairing outcome is reported through bondCallback, or returns false on
     * missing permissions or after 15 seconds. An already bonded device counts as success once it
     * is connected over A2DP.
     */
    suspend fun bondDevice(device: BluetoothDevice): Boolean {

        // On Android 12 and later, all three runtime Bluetooth permissions are required; on older
        // versions, both location permissions are. If any is missing, the method returns false
        // without touching the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!hasPermissions(
                    appContext,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            ) {
                if (AppConfig.debug) Log.e(tag(), "设备未配对 并缺少权限")
                return false
            }
        } else  if (!hasPermissions(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            if (AppConfig.debug) Log.e(tag(), "设备未配对 并缺少权限")
            return false
        }

        if (AppConfig.debug) tag() + "bondDevice $device bondState:${device.bondState}"
        // 15 * 1000 = 15000 ms; when the timeout fires, withTimeoutOrNull yields null and the
        // elvis operator turns it into false.
        return withTimeoutOrNull(15 * 1000) {
            // bondingDevice and bondCallback are the hand-off to onReceive; a second concurrent
            // call overwrites them, so only one bond can be awaited at a time.
            suspendCancellableCoroutine { cont ->
                bondingDevice = device
                bondCallback = object : BondListener {
                    override fun onBondingStarted() {
                    }

                    // The shared fields are cleared before resuming, so later broadcasts for this
                    // device no longer reach a finished coroutine.
                    override fun onBondFinished(success: Boolean) {
                        bondingDevice = null
                        bondCallback = null
                        cont.resume(success)
                    }
                }
                cont.invokeOnCancellation {
                    if (AppConfig.debug) Log.e(tag(), "取消配对 ${it?.message}")
                }

                // For a bonded device, an existing A2DP connection resumes at once with true.
                // Otherwise connectA2dp is fired and the coroutine waits for the STATE_CONNECTED
                // broadcast for bondingDevice, which is handled in onReceive.
                if (device.bondState == BluetoothDevice.BOND_BONDED) {
                    if (AppConfig.debug) tag() + "设备已配对 $device"
                    if (isConnectedA2dp(device)) {
                        if (AppConfig.debug) tag() + "设备[$device]重新配对（已连接）"
                        notifyDeviceConnected(device)
                    } else {
                        connectA2dp(device)
                    }
                } else {
                    // For an unbonded device, the bond-state branch of onReceive resumes the
                    // coroutine: true on BONDING→BONDED, false on BONDING→NONE.
                    device.createBond()
                }
            }
        } ?: false
    }

    /**
     * Reports whether the A2DP proxy lists a connected device with the same address. It returns
     * false when permissions are missing or the proxy has not been delivered yet.
     */
    fun isConnectedA2dp(device: BluetoothDevice): Boolean {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!hasPermissions(
                    appContext,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            ) return false

                // Devices are matched by address string rather than by object identity.
                return a2dpProfile?.connectedDevices?.any { it.address == device.address } ?: false
        } else  if (!hasPermissions(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        ) {
            return false
        }

        return a2dpProfile?.connectedDevices?.any { it.address == device.address } ?: false
    }


    /**
     * [requestConnect] 如果设备未连接函数内部是否发起连接请求
     * @return status 0 连接请求发送成功
     * @return status 1 蓝牙未打开
     * @return status 2 设备未配对 并缺少权限
     * @return status 3 设备配对失败
     * @return status 4 设备未连接 请求连接:false
     * @return status 5 设备连接失败
     * */
    suspend fun connectDevice(device: BluetoothDevice, requestConnect: Boolean): Int {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!hasPermissions(
                    appContext,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            ) {
                if (AppConfig.debug) Log.e(tag(), "设备未配对 并缺少权限")
                return 2
            }
        } else  if (!hasPermissions(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        ) {
            if (AppConfig.debug) Log.e(tag(), "设备未配对 并缺少权限")
            return 2
        }

        // The checks run in a fixed order that sets which status wins: missing permissions with
        // Bluetooth off returns 2, not 1.
        if (!isBluetoothEnabled()) {
            if (AppConfig.debug) Log.e(tag(), "蓝牙未打开")
            return 1
        }

        // The && short-circuits, so bondDevice runs only for unbonded devices; this step can
        // suspend for up to 15 seconds.
        if (device.bondState != BluetoothDevice.BOND_BONDED && !bondDevice(device)) {
            if (AppConfig.debug) Log.e(tag(), "设备配对失败")
            return 3
        }

        // Status 4 needs both "not connected" and requestConnect == false. An already connected
        // device falls through to connectA2dp whatever requestConnect is.
        if (!isConnectedA2dp(device) && !requestConnect) {
            if (AppConfig.debug) tag() + "设备未连接 请求连接:" + requestConnect
            return 4
        }

        // 0 means the proxy accepted the connect call; the actual link state arrives later through
        // ACTION_CONNECTION_STATE_CHANGED.
        if (connectA2dp(device)) {

            if (AppConfig.debug) tag()
            return 0
        } else {
            if (AppConfig.debug) Log.e(tag(), "设备连接失败")
            return 5
        }

    }

    /**
     * Calls the proxy's connect(BluetoothDevice) through reflection on its runtime class. It
     * returns false when the proxy is null or when method lookup fails with NoSuchMethodException
     * or SecurityException.
     */
    private fun connectA2dp(device: BluetoothDevice): Boolean {
        if (AppConfig.debug) tag() + "connectA2dp $device"
        try {
            return a2dpProfile?.run {
                javaClass.getDeclaredMethod(
                    "connect",
                    BluetoothDevice::class.java
                ).run {
                    isAccessible = true
                    // Comparing with == true maps a null or non-Boolean return value to false.
                    invoke(this@run, device) == true
                }
            } ?: false
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Disconnects A2DP first and tries the headset profile only if that succeeded. The result is
     * the headset call's result, so a missing headset proxy yields false even after A2DP was
     * disconnected.
     */
    fun disconnectDevice(device: BluetoothDevice): Boolean {

        if (AppConfig.debug) tag() + "disconnectA2dp $device"
        val profileSuccess = try {
            a2dpProfile?.run {
                javaClass.getDeclaredMethod(
                    "disconnect",
                    BluetoothDevice::class.java
                ).run {
                    isAccessible = true
                    invoke(this@run, device) == true
                }
            } ?: false
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            false
        } catch (e: SecurityException) {
            e.printStackTrace()
            false
        }

        return if (profileSuccess) {
            if (AppConfig.debug) tag() + "disconnectHeadset $device"
            try {
                headsetProfile?.run {
                    javaClass.getDeclaredMethod(
                        "disconnect",
                        BluetoothDevice::class.java
                    ).run {
                        isAccessible = true
                        invoke(this@run, device) == true
                    }
                } ?: false
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                false
            } catch (e: SecurityException) {
                e.printStackTrace()
                false
            }
        } else false
    }

    /**
     * False both when the adapter is off and when the system has no adapter.
     */
    fun isBluetoothEnabled(): Boolean {
        return bluetoothAdapter?.isEnabled == true
    }

    /**
     * Checks the same permissions as the public methods before reading name, type, bond state and
     * UUIDs, and returns quietly when they are missing.
     */
    private fun logDeviceEvent(event: String, device: BluetoothDevice?, state: Int?, preState: Int?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!hasPermissions(
                    appContext,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            ) {
                if (AppConfig.debug) Log.e(tag(), "设备未配对 并缺少权限")
                return
            }
        } else  if (!hasPermissions(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            if (AppConfig.debug) Log.e(tag(), "设备未配对 并缺少权限")
            return
        }
        if (AppConfig.debug) tag() + "$event ${device?.name} ${device?.address}"
        if (AppConfig.debug) tag() + "$event type:${device?.type} state:${device?.bondState}"
        if (AppConfig.debug) tag() + "$event uuids:${device?.uuids?.joinToString()}"
        "ACTION_FOUND ${device?.name} ${device?.address}"
        "ACTION_FOUND type:${device?.type} state:${device?.bondState}"
        "ACTION_FOUND uuids:${device?.uuids?.joinToString()}"
        // Only the bond and connection events pass a state; ACTION_FOUND passes null and skips
        // this line.
        if (state != null) {
            if (AppConfig.debug) tag() + "$event state:$state preState:$preState"
        }
    }

    /**
     * Called on both the bond-completed and the connected paths. It resumes a pending bondDevice
     * with true, if one exists, then reports onDeviceBonded to every listener.
     */
    private fun notifyDeviceConnected(device: BluetoothDevice) {
        bondCallback?.onBondFinished(true)
        for (i in stateListeners.toList()) {
            i.onDeviceBonded(device)
        }
    }

    /**
     * No duplicate check: the same listener added twice is notified twice and needs two
     * removeCallback calls.
     */
    fun addCallback(callback: DeviceStateListener) {
        stateListeners.add(callback)
    }

    fun removeCallback(callback: DeviceStateListener) {
        stateListeners.remove(callback)
    }

    /*
     *
     * 监听广播
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or action returns before any branch runs.
        when (intent?.action ?: return) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.STATE_OFF
                )
                val preState = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_PREVIOUS_STATE,
                    BluetoothAdapter.STATE_OFF
                )
                if (AppConfig.debug) tag() + "ACTION_STATE_CHANGED $state-->$preState"
                // Only STATE_ON and STATE_OFF are dispatched; transitional states are logged and
                // otherwise ignored.
                when (state) {

                    BluetoothAdapter.STATE_ON -> {
                        if (AppConfig.debug) tag() + "BluetoothAdapter.STATE_ON"
                        for (i in stateListeners.toList()) {
                            i.onAdapterOn()
                        }
                    }

                    BluetoothAdapter.STATE_OFF -> {
                        if (AppConfig.debug) tag() + "BluetoothAdapter.STATE_OFF"
                        for (i in stateListeners.toList()) {
                            i.onAdapterOff()
                        }
                    }
                }
            }

            BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                if (AppConfig.debug) tag() + "ACTION_DISCOVERY_STARTED"
                discoveryListener?.onDiscoveryStarted()
            }
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                if (AppConfig.debug) tag() + "ACTION_DISCOVERY_FINISHED"
                discoveryListener?.onDiscoveryFinished()
            }

            BluetoothDevice.ACTION_FOUND -> {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                logDeviceEvent("ACTION_FOUND", device, null, null)
                // A missing EXTRA_DEVICE is logged with null fields and not forwarded.
                device?.run{ discoveryListener?.onDeviceFound(this)}
            }

            BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // A broadcast without a device is dropped entirely, before listeners are told.
                device ?: return
                val state = intent.getIntExtra(
                    BluetoothProfile.EXTRA_STATE,
                    BluetoothProfile.STATE_DISCONNECTED
                )
                val preState = intent.getIntExtra(
                    BluetoothProfile.EXTRA_PREVIOUS_STATE,
                    BluetoothProfile.STATE_DISCONNECTED
                )
                logDeviceEvent("ACTION_CONNECTION_STATE_CHANGED", device, state, preState)

                for (i in stateListeners.toList()) {
                    i.onProfileStateChanged(device, state, preState)
                }

                when (state) {

                    BluetoothProfile.STATE_CONNECTED -> {
                        // This covers a re-pair of a bonded device where no pairing dialog
                        // appears. A connection of the device bondDevice is waiting on completes
                        // that wait with true.
                        if (device == bondingDevice) { // 配对请求框未出现的重新配对
                            if (AppConfig.debug) tag() + "设备[$device]重新配对（不弹配对请求框）"
                            notifyDeviceConnected(device)
                        }
                    }

                }
            }

            BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Bond changes of any device other than the one bondDevice is waiting on are
                // ignored, including for logging.
                if (device == null || device != bondingDevice) return
                val state =
                    intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                val preState = intent
                    .getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE)
                logDeviceEvent("ACTION_BOND_STATE_CHANGED", device, state, preState)
                when (state) {

                    BluetoothDevice.BOND_BONDED -> {
                        // Only a BONDING→BONDED transition counts; a BONDED event with any other
                        // previous state resumes nothing.
                        if (preState == BluetoothDevice.BOND_BONDING) { //配对和重新配对的情况
                            if (AppConfig.debug) tag() + "设备[$device]配对/重新配对"
                            notifyDeviceConnected(device)
                        }
                    }

                    BluetoothDevice.BOND_NONE -> {
                        if (preState == BluetoothDevice.BOND_BONDING) {
                            // A failed or cancelled pairing resumes bondDevice with false through
                            // its callback, which also clears the shared fields.
                            bondCallback?.onBondFinished(false)
                        }
                    }

                    BluetoothDevice.BOND_BONDING -> {
                        if (preState == BluetoothDevice.BOND_NONE) {
                            // bondDevice's callback leaves this empty, so this is informational
                            // only.
                            bondCallback?.onBondingStarted()
                        }
                    }
                }
            }
        }
    }

    /**
     * Proxies are stored by runtime type, whichever profile constant is passed.
     */
    @SuppressLint("MissingPermission")
    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
        if (AppConfig.debug) tag() + "onServiceConnected $profile $proxy"
        when (proxy) {
            is BluetoothA2dp -> {
                this.a2dpProfile = proxy

            }
            is BluetoothHeadset -> {
                this.headsetProfile = proxy
            }
        }
    }

    /**
     * Only logs; the stored proxy fields keep their last values after the service disconnects.
     */
    @SuppressLint("MissingPermission")
    override fun onServiceDisconnected(profile: Int) {
        if (AppConfig.debug) tag() + "onServiceDisconnected $profile"
    }

    /**
     * Parses each advertisement's scan record and appends new devices to
     * ManufacturerParser.scannedDevices, deduplicated by the address taken from the decoded
     * string.
     */
    @SuppressLint("MissingPermission")
    class LeScanCallback : BluetoothAdapter.LeScanCallback {
        override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
            // Each scan result launches its own coroutine on the IO dispatcher, so the scan
            // callback returns without waiting for parsing.
            GlobalScope.launch(Dispatchers.IO) {
                if (scanRecord == null) return@launch
                // Locking on ManufacturerParser's class object serializes these coroutines, so the
                // check-then-add on scannedDevices below cannot interleave.
                synchronized(ManufacturerParser.javaClass) {
                    val parse = ManufacturerParser.parse(scanRecord).data
                    val manufacturerStr = if (parse != null) {
                        ManufacturerParser.decode(parse)
                    } else {
                        null
                    }
                    if (AppConfig.debug) ManufacturerParser.tag() + "AcmeBlue manufacturerStr--解析数据:$manufacturerStr"
                    // Only strings longer than 12 characters count, so the 12-character address
                    // slice below always has enough characters.
                    val isValid = (manufacturerStr?.length ?: 0) > 12
                    if (isValid) {
                        // The last 12 characters form the address: for a 20-character string,
                        // indices 8 to 19.
                        val address = manufacturerStr?.let { it.substring(it.length - 12, it.length) }
                        // For exactly 24 characters, the single character at index 7 is read as
                        // hex (for example "A" gives 10). Any other valid length uses 2.
                        val chargingCaseState = if (manufacturerStr != null && manufacturerStr.length == 24) {
                            manufacturerStr.substring(7, 8).toInt(16)
                        } else {
                            2
                        }
                        // The first record for an address wins; later advertisements from it do
                        // not update chargingCaseState.
                        if (ManufacturerParser.scannedDevices.none { it.address == address }) {
                            ManufacturerParser.scannedDevices.add(
                                ManufacturerParser.ScannedDevice(address, chargingCaseState)
                            )
                        }
                    }
                }
            }
        }
    }

}
