/*
 * Wraps the Android Bluetooth adapter, the A2DP and headset profile proxies and a broadcast
 * receiver so callers can pair, connect, disconnect and watch devices. Construction asks for both
 * profile proxies and registers for adapter, discovery, bond and connection broadcasts. The
 * proxies arrive later in onServiceConnected, and until then the profile-based checks fall back or
 * return false. onReceive routes each broadcast to a handler, which passes it to the single
 * OnBroadcastCallback or to the registered OnBluetoothCallback list. bondDevice parks a pending
 * wait in waitBondDevice and bondDeviceCallback, which the bond and connection handlers later
 * resolve; hidden profile methods are reached by reflection, and release() undoes the
 * registrations.
 */
package com.taltato.broadcase.manager

import android.Manifest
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
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.taltato.broadcase.ext.getConnectedState
import com.taltato.broadcase.ext.getSafeConnectedDevices
import com.taltato.broadcase.ext.isBondedState
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.link.utils.ext.checkSelfPermission
import com.taltato.log.NTLog
import com.taltato.log.feedback.LogFeedback
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Serves as its own broadcast receiver and profile service listener: init passes this to both
 * registerReceiver and getProfileProxy.
 */
class BluetoothHelper(
    context: Context,
) : BroadcastReceiver(),
    BluetoothProfile.ServiceListener {

    companion object {
        /**
         * Value passed to the hidden A2DP setPriority call in setA2dpPriority.
         */
        const val PRIORITY_ON = 1000

        /**
         * Milliseconds that bondDevice waits for a bond result before giving up and returning
         * false.
         */
        private const val TIME_OUT = 15000L

        /** 连接成功 */
        const val CONNECT_SUCCESS = 0

        /** 蓝牙已关闭 */
        const val CONNECT_BLUETOOTH_DISABLE = 1

        /** 缺少蓝牙权限 */
        const val CONNECT_LACK_PERMISSIONS = 2

        /** 配对失败 */
        const val CONNECT_BOND_FAILED = 3

        /** 设备未连接 */
        const val CONNECT_DEVICE_DISCONNECT = 4

        /** 连接设备失败 */
        const val CONNECT_DEVICE_FAILED = 5
    }

    /**
     * Every system service lookup, the receiver and the profile proxies use the application
     * context, so the constructor's context is not kept.
     */
    private val applicationContext: Context = context.applicationContext

    /**
     * Single slot: registerBroadcast replaces any previous discovery listener rather than adding
     * one.
     */
    private var broadcastCallback: OnBroadcastCallback? = null

    /**
     * Listeners for adapter, bond and connection events. Every dispatch iterates a toList()
     * snapshot, so a callback may register or unregister during delivery. register does not check
     * for duplicates, so a listener added twice is called twice and needs two unregister calls.
     */
    private val connectDeviceCallbacks = ArrayList<OnBluetoothCallback>()

    /**
     * Device that the pending bondDevice call is waiting on. The bond and connection handlers
     * compare events against it by equality to decide whether an event resolves that wait.
     */
    private var waitBondDevice: BluetoothDevice? = null

    /**
     * Resumes the pending bondDevice coroutine. It is set and cleared together with
     * waitBondDevice, so only one pairing wait is tracked at a time.
     */
    private var bondDeviceCallback: OnBondDeviceCallback? = null

    /**
     * Null when the service is unavailable, which makes isSupport and isLocationEnabled return
     * false.
     */
    private val locationManager: LocationManager? =
        ContextCompat.getSystemService(applicationContext, LocationManager::class.java)
    private val bluetoothManager: BluetoothManager? =
        ContextCompat.getSystemService(applicationContext, BluetoothManager::class.java)

    /**
     * Assigned in init from bluetoothManager, which is declared earlier and so is already
     * initialized by then; null when there is no BluetoothManager.
     */
    val bluetoothAdapter: BluetoothAdapter?

    private val coroutineIO = CoroutineScope(Dispatchers.IO)

    /**
     * Set only by onServiceConnected once the A2DP proxy binds; null before that.
     */
    var bluetoothA2dp: BluetoothA2dp? = null
        private set
    /**
     * Headset proxy, filled in the same way; getConnectedDevice and connectHeadset depend on it.
     */
    private var bluetoothHeadset: BluetoothHeadset? = null

    /**
     * True only when both the location and Bluetooth system services exist; the adapter itself may
     * still be null.
     */
    fun isSupport(): Boolean = locationManager != null && bluetoothManager != null

    fun isBluetoothEnabled(): Boolean = bluetoothAdapter?.isEnabled == true
    /**
     * Checks GPS first and asks the network provider only when GPS is not enabled; a missing
     * LocationManager yields false.
     */
    fun isLocationEnabled(): Boolean {
        var result = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (result != true) {
            result = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
        return result ?: false
    }

    /**
     * JvmName renames the getter so that on the JVM it does not clash with the
     * getConnectedDevice() function it delegates to.
     */
    @get:JvmName("connectedDeviceValue")
    val connectedDevice: List<BluetoothDevice>?
        get() = getConnectedDevice()

    /**
     * Reads connected devices from the headset proxy only, and returns null rather than an empty
     * list until that proxy has been bound.
     */
    fun getConnectedDevice(): List<BluetoothDevice>? {
        if (bluetoothHeadset != null) {
            return bluetoothHeadset?.getSafeConnectedDevices()
        }
        return null
    }

    /**
     * getProfileProxy binds asynchronously, so the proxy fields stay null until onServiceConnected
     * runs. Exceptions from the proxy requests or from registerReceiver are swallowed, so a
     * failure there does not abort construction.
     */
    init {
        bluetoothAdapter = bluetoothManager?.getAdapter()
        try {
            bluetoothAdapter?.getProfileProxy(applicationContext, this, BluetoothProfile.HEADSET)
            bluetoothAdapter?.getProfileProxy(applicationContext, this, BluetoothProfile.A2DP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Every action registered here has a branch in onReceive; adding an action needs a
            // matching branch there.
            applicationContext.registerReceiver(this, IntentFilter().apply {
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                addAction(BluetoothDevice.ACTION_FOUND)
                addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            })
        } catch (e: Exception) {
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered. Call
     * this once, and not at all if registration in init failed.
     */
    fun release() {
        applicationContext.unregisterReceiver(this)
        bluetoothAdapter?.closeProfileProxy(BluetoothProfile.A2DP, bluetoothA2dp)
        bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset)
    }

    fun registerBroadcast(broadcastCallback: OnBroadcastCallback) {
        this.broadcastCallback = broadcastCallback
    }

    fun register(callback: OnBluetoothCallback) {
        connectDeviceCallbacks.add(callback)
    }

    /**
     * Removes a single occurrence of the listener; removing one that was never added does nothing.
     */
    fun unregister(callback: OnBluetoothCallback) {
        connectDeviceCallbacks.remove(callback)
    }

    /**
     * 配对设备
     * @param device 请求配对的设备
     * @return 是否配对成功
     */
    suspend fun bondDevice(device: BluetoothDevice) : Boolean {
        // Without permission the wait is never set up, so the shared wait fields are left
        // untouched.
        if (!isPermissions()) {
            Logger.i("Pairing failed, missing bluetooth permissions")
            return false
        }
        Logger.i("bondDevice $device bondState:${device.bondState}")
        // withTimeoutOrNull turns a TIME_OUT expiry into null, and the trailing ?: false maps that
        // null to a failed bond.
        return withTimeoutOrNull(TIME_OUT) {
            suspendCancellableCoroutine { continuation ->
                // 设置配对请求的 device 和 bondCallback 回调，等待配对结果
                waitBondDevice = device
                // onBounded clears both shared wait fields before resuming, so a later event for
                // the same device finds no pending wait.
                bondDeviceCallback = object : OnBondDeviceCallback {
                    override fun onBounding() {
                        Logger.i("Pairing...")
                    }

                    override fun onBounded(isBounded: Boolean) {
                        waitBondDevice = null
                        bondDeviceCallback = null
                        continuation.resume(isBounded)
                    }
                }

                continuation.invokeOnCancellation {
                    Logger.i("Pairing failed")
                }

                // An already bonded device is treated as a re-pair. If A2DP reports it connected,
                // onNewDevice resolves the wait with true at once. Otherwise connect is called,
                // and the wait ends when a profile later broadcasts STATE_CONNECTED for this
                // device (see onConnectionStateChanged).
                if (device.bondState == BluetoothDevice.BOND_BONDED) {
                    Logger.i("device is paired $device")
                    if (checkConnected(device)) {
                        Logger.i("device[$device]Re-pair (connected)")
                        onNewDevice(device)
                    } else {
                        // This is the one-argument, non-suspending connect; its return value is
                        // ignored, and the result comes from broadcasts.
                        connect(device)
                    }
                } else {
                    // createBond only starts pairing; the outcome arrives through
                    // ACTION_BOND_STATE_CHANGED in onBondStateChanged. If it throws, the exception
                    // is swallowed, and the call then waits for the timeout and returns false.
                    try {
                        device.createBond()
                    } catch (e: Exception) {
                    }
                }
            }
        } ?: false
    }

    /**
     * Connected if either proxy reports STATE_CONNECTED. When neither proxy is bound yet, it falls
     * back to the device's getConnectedState().
     */
    fun isClassicConnected(device: BluetoothDevice): Boolean {
        if (!isPermissions()) {
            return false
        }
        if (bluetoothA2dp == null && bluetoothHeadset == null) {
            return device.getConnectedState()
        }
        if (bluetoothA2dp?.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED) {
            return true
        }
        return bluetoothHeadset?.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED
    }

    /**
     * Unlike isClassicConnected, a bound headset proxy on its own is not consulted: with only the
     * headset proxy bound, this returns false.
     */
    fun isA2dpConnected(device: BluetoothDevice): Boolean {
        if (!isPermissions()) {
            return false
        }
        if (bluetoothA2dp == null && bluetoothHeadset == null) {
            return device.getConnectedState()
        }
        return bluetoothA2dp?.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED
    }

    /**
     * 连接设备
     * @param device 蓝牙设备
     * @param requestConnect 是否请求连接
     */
    suspend fun connect(
        device: BluetoothDevice,
        requestConnect: Boolean,
    ): Int {
        // Checks run in a fixed order, and the first failure decides the code: permissions (2),
        // adapter off (1), pairing (3), not connected with requestConnect false (4), connect
        // failure (5), else 0. For example, an unbonded device on an enabled adapter first
        // suspends in bondDevice for up to 15 s.
        if (!isPermissions()) {
            NTLog.e("Connection failed, missing bluetooth permissions")
            return CONNECT_LACK_PERMISSIONS
        }

        if (!isBluetoothEnabled()) {
            NTLog.e("Bluetooth is not turned on")
            return CONNECT_BLUETOOTH_DISABLE
        }

        // 检查配对
        if (device.bondState != BluetoothDevice.BOND_BONDED) {
            // Reached only for devices that are not bonded, so bondDevice takes its createBond
            // branch here rather than its re-pair branch.
            if (!bondDevice(device)) {
                NTLog.e("Device pairing failed")
                return CONNECT_BOND_FAILED
            }
        }

        // Connection state here comes from the A2DP proxy only. An already connected device is not
        // short-circuited and still goes through connect below.
        if (!checkConnected(device) && !requestConnect) {
            NTLog.e("Device not connected Request to connect: ${requestConnect}")
            return CONNECT_DEVICE_DISCONNECT
        }

        // Uses the headset result of the one-argument connect; the A2DP attempt does not affect
        // the returned code.
        if (!connect(device)) {
            NTLog.e("Device connection failed")
            return CONNECT_DEVICE_FAILED
        }

        NTLog.e("Device connected successfully")
        return CONNECT_SUCCESS
    }

    /**
     * From API 31 the runtime Bluetooth scan and connect permissions are checked; below that, the
     * location permissions are checked.
     */
    fun isPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= 31) {
            return checkPermissionsS()
        }
        return checkPermissions()
    }

    private fun checkPermissions(): Boolean {
        return applicationContext.checkSelfPermission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun checkPermissionsS(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return applicationContext.checkSelfPermission(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
            )
        } else {
            false
        }
    }

    /**
     * Matches by MAC address against the A2DP proxy's connected list; returns false when that
     * proxy is not bound or permissions are missing.
     */
    private fun checkConnected(device: BluetoothDevice): Boolean {
        if (isPermissions()) {
            return bluetoothA2dp?.getConnectedDevices()?.any {
                it.address == device.address
            } == true
        }
        return false
    }

    /** 取消配对，删除设备 */
    fun removeBond(bluetoothDevice: BluetoothDevice): Boolean {
        var ret = false
        try {
            // The hidden method is looked up first, so if it is missing no listener hears of the
            // deletion. Listeners get onDeleteDevice before the bond is removed, even if invoke
            // then fails. Exceptions other than the three caught types propagate to the caller.
            val method: Method = bluetoothDevice.javaClass.getMethod("removeBond")
            method.isAccessible = true
            connectDeviceCallbacks.toList().forEach { callback ->
                try {
                    callback.onDeleteDevice(bluetoothDevice)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Only a Boolean true result counts as success; a null or non-Boolean return gives
            // false.
            ret = method.invoke(bluetoothDevice) == true
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return ret
    }

    /** 连接 A2DP 与 Headset，返回 Headset 的连接结果 */
    fun connect(bluetoothDevice: BluetoothDevice): Boolean {
        // The A2DP attempt runs first and its result is discarded; only connectHeadset's result is
        // logged and returned.
        connectA2dp(bluetoothDevice)
        val ret = connectHeadset(bluetoothDevice)
        Logger.i("connect class state:$ret,device:$bluetoothDevice")
        return ret
    }

    private fun connectA2dp(bluetoothDevice: BluetoothDevice): Boolean {
        // Returns true at once when getConnectedState() is true, so no reflection call is made.
        if (bluetoothDevice.getConnectedState()) {
            return true
        }
        if (bluetoothA2dp == null) {
            return false
        }

        try {
            // getDeclaredMethod looks only at methods declared on the proxy's runtime class.
            // IllegalAccessException and InvocationTargetException are not caught here and reach
            // the caller.
            val connectMethod = bluetoothA2dp?.javaClass?.getDeclaredMethod("connect", BluetoothDevice::class.java)
            connectMethod?.isAccessible = true
            return connectMethod?.invoke(bluetoothA2dp, bluetoothDevice) == true
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }

        return false
    }

    private fun connectHeadset(bluetoothDevice: BluetoothDevice): Boolean {
        // Like connectA2dp, an already connected device returns true here.
        if (bluetoothDevice.getConnectedState()) {
            LogFeedback.addPoint(bluetoothDevice.address, "BluetoothHelper", "getConnectedState false")
            return true
        }

        // Each early exit and each failure adds a LogFeedback point keyed by the device address.
        if (bluetoothHeadset == null) {
            LogFeedback.addPoint(bluetoothDevice.address, "BluetoothHelper", "bluetoothHeadset == null")
            return false
        }

        // Unlike connectA2dp, this catches every exception, so the reflection call cannot throw
        // out of this method.
        try {
            val connectMethod = bluetoothHeadset?.javaClass?.getDeclaredMethod("connect", BluetoothDevice::class.java)
            connectMethod?.isAccessible = true
            return connectMethod?.invoke(bluetoothHeadset, bluetoothDevice) == true
        } catch (e: Exception) {
            e.printStackTrace()
            LogFeedback.addPoint(bluetoothDevice.address, "BluetoothHelper", "Exception ${e.message}")
        }
        return false
    }

    fun setA2dpPriority(device: BluetoothDevice) {
        // Skips devices for which getConnectedState() is true and does nothing without an A2DP
        // proxy. All reflection failures are swallowed, and the caller gets no result.
        if (device.getConnectedState() || bluetoothA2dp == null) {
            return
        }
        try {
            val method: Method = bluetoothA2dp?.javaClass?.getDeclaredMethod(
                "setPriority",
                BluetoothDevice::class.java,
                Int::class.java
            )!!
            method.isAccessible = true
            method.invoke(bluetoothA2dp, device, PRIORITY_ON)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The annotation exposes to Java callers the two reflection exceptions that are not caught;
     * NoSuchMethodException and SecurityException yield false instead.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun setActiveDevice(bluetoothDevice: BluetoothDevice): Boolean {
        NTLog.d("setActiveDevice $bluetoothDevice")
        if (bluetoothA2dp == null) {
            return false
        }
        try {
            val setActiveMethod = bluetoothA2dp?.javaClass?.getDeclaredMethod("setActiveDevice", BluetoothDevice::class.java)
            setActiveMethod?.isAccessible = true
            return setActiveMethod?.invoke(bluetoothA2dp, bluetoothDevice) == true
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        return false
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun disconnectA2dp(bluetoothDevice: BluetoothDevice): Boolean {
        // Follows setActiveDevice: returns false without a proxy or the hidden method, while
        // IllegalAccessException and InvocationTargetException propagate.
        NTLog.d("disconnectA2dp $bluetoothDevice")
        if (bluetoothA2dp == null) {
            return false
        }
        try {
            val method = bluetoothA2dp?.javaClass?.getDeclaredMethod("disconnect", BluetoothDevice::class.java)
            method?.isAccessible = true
            return method?.invoke(bluetoothA2dp, bluetoothDevice) == true
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        return false
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun disconnectHeadset(bluetoothDevice: BluetoothDevice): Boolean {
        // Headset counterpart of disconnectA2dp, with the same return and exception rules.
        NTLog.d("disconnectHeadset $bluetoothDevice")
        if (bluetoothHeadset == null) {
            return false
        }
        try {
            val method = bluetoothHeadset?.javaClass?.getDeclaredMethod("disconnect", BluetoothDevice::class.java)
            method?.isAccessible = true
            return method?.invoke(bluetoothHeadset, bluetoothDevice) == true
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Proxies are told apart by instance type, not by the profile number; a proxy of any other
     * type is ignored.
     */
    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        if (proxy is BluetoothA2dp) {
            bluetoothA2dp = proxy
        } else if (proxy is BluetoothHeadset){
            bluetoothHeadset = proxy
        }
    }

    /**
     * Any profile disconnection, A2DP or headset, is reported to listeners as Bluetooth being
     * closed.
     */
    override fun onServiceDisconnected(profile: Int) {
        Logger.i("onServiceDisconnected $profile")
        onBluetoothOff()
    }

    /**
     * A null intent or action is ignored. Both profile connection broadcasts share one handler, so
     * a device using both profiles can produce two state callbacks for one connection.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.action?.let { action ->
            when (action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> onStateChanged(intent)
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> onDiscoveryStarted()
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> onDiscoveryFinished()
                BluetoothDevice.ACTION_FOUND -> onFoundDevice(intent)
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> onBondStateChanged(intent)
                BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> onConnectionStateChanged(intent)
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED-> onConnectionStateChanged(intent)
            }
        }
    }

    private fun onBluetoothOn() {
        NTLog.d("onBluetoothOn")
        // Each listener is called inside its own try, so one throwing listener does not stop
        // delivery to the rest.
        for (callback in connectDeviceCallbacks.toList()) {
            try {
                callback.onBluetoothOpened()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onBluetoothOff() {
        Logger.i("onBluetoothOff")

        for (callback in connectDeviceCallbacks.toList()) {
            try {
                callback.onBluetoothClosed()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 蓝牙开关状态改变
    private fun onStateChanged(intent: Intent) {
        // A missing extra defaults to STATE_OFF and is then handled as Bluetooth turned off.
        // Transitional states such as turning on or off match no branch and do nothing.
        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
        val preState =
            intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)
        Logger.i("ACTION_STATE_CHANGED state:$state preState:$preState")
        when (state) {
            BluetoothAdapter.STATE_ON -> {
                onBluetoothOn()
            }

            BluetoothAdapter.STATE_OFF -> {
                onBluetoothOff()
            }
        }
    }

    // 搜索开始
    private fun onDiscoveryStarted() {
        NTLog.d("start search")
        broadcastCallback?.onDiscoveryStarted()
    }

    // 搜索结束
    private fun onDiscoveryFinished() {
        Logger.i("search ended")
        broadcastCallback?.onDiscoveryFinished()
    }

    // 发现新设备
    private fun onFoundDevice(intent: Intent) {
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        logDevice("ACTION_FOUND", device)
        // A device is forwarded only when the extra is present and a discovery listener is
        // registered.
        device?.let { broadcastCallback?.onFoundDevice(it) }
    }

    // 配对状态改变
    private fun onBondStateChanged(intent: Intent) {
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        device?.let {
            val state = intent.getIntExtra(
                BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice
                    .BOND_NONE
            )
            val preState = intent.getIntExtra(
                BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice
                    .BOND_NONE
            )
            logDevice("ACTION_BOND_STATE_CHANGED", device, state, preState)
            when (state) {
                // 无配对
                BluetoothDevice.BOND_NONE -> {
                    // 之前为配对中状态，回调配对失败
                    if (preState == BluetoothDevice.BOND_BONDING && device == waitBondDevice) {
                        bondDeviceCallback?.onBounded(false)
                    }
                }

                // 配对中
                BluetoothDevice.BOND_BONDING -> {
                    // Calls onBounding on the pending wait for whichever device starts bonding,
                    // since the device is not compared in this branch.
                    if (preState == BluetoothDevice.BOND_NONE) {
                        bondDeviceCallback?.onBounding()
                    }
                }

                // 已配对
                BluetoothDevice.BOND_BONDED -> {
                    // 之前为配对中状态，认为重新配对
                    if (preState == BluetoothDevice.BOND_BONDING) {
                        Logger.i("device[$device]Re-pair")
                        // onNewDevice resolves a matching wait with true and notifies every
                        // listener, whether or not this device was being waited on.
                        onNewDevice(device)
                    }
                }
            }
        }
    }

    /**
     * Resolves the pending bond wait as success when it is waiting on this device, then notifies
     * listeners.
     */
    internal fun onNewDevice(device: BluetoothDevice) {
        // Resolving first means onBounded has already cleared waitBondDevice before any listener's
        // onNewDevice runs.
        if (device == waitBondDevice) {
            bondDeviceCallback?.onBounded(true)
        }
        for (callback in connectDeviceCallbacks.toList()) {
            try {
                callback.onNewDevice(device)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onConnectionStateChanged(intent: Intent) {
        // The body runs on the IO scope, while the state callbacks and onNewDevice are switched
        // back to Main.
        coroutineIO.launch {
            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            if (device == null) {
                return@launch
            }
            // Missing extras default to 0, the value of STATE_DISCONNECTED.
            val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0)
            val preState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, 0)

            // A DISCONNECTING-to-DISCONNECTED event is dropped while the device still counts as
            // classic connected. For example, when the A2DP link drops but the headset link stays
            // up, listeners are not told the device disconnected.
            if (preState == BluetoothProfile.STATE_DISCONNECTING
                && state == BluetoothProfile.STATE_DISCONNECTED
                && isClassicConnected(device)) {
                NTLog.w("ACTION_CONNECTION_STATE_CHANGED :Try to Disconnected Spp ,But Classic is Connected! So ignore it !!!")
            } else {
                updateConnectDeviceCallback(device, state, preState)
            }

            // Resolves the wait for an already bonded device that bondDevice asked to connect: the
            // first STATE_CONNECTED from either profile calls onNewDevice, which resumes the wait
            // with true.
            if (device == waitBondDevice && state == BluetoothProfile.STATE_CONNECTED) {
                NTLog.d("Device [$device] re-pairing (does not pop up pairing request box)")
                withContext(Dispatchers.Main) {
                    onNewDevice(device)
                }
            }
        }
    }

    /**
     * Each listener is handled inside its own try. When the adapter is on and the device no longer
     * counts as bonded, the listener gets onDeleteDevice on the calling IO thread and no state
     * change. Otherwise onConnectStateChanged is delivered on Main, one listener after another.
     */
    internal suspend fun updateConnectDeviceCallback(device: BluetoothDevice,
                                                     state: Int, preState: Int) {
        for (callback in connectDeviceCallbacks.toList()) {
            try {
                if (bluetoothAdapter?.isEnabled == true
                    && !device.isBondedState) {
                    // 设备已不在配对列表中，通知删除
                    callback.onDeleteDevice(device)
                    continue
                }
                withContext(Dispatchers.Main) {
                    callback.onConnectStateChanged(device, state, preState)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun logDevice(
        action: String,
        device: BluetoothDevice?,
        state: Int? = null,
        preState: Int? = null,
    ) {
    }

    /**
     * Discovery events; only one implementation is held at a time, set through registerBroadcast.
     */
    interface OnBroadcastCallback {
        fun onDiscoveryStarted()

        fun onDiscoveryFinished()

        fun onFoundDevice(device: BluetoothDevice)
    }

    /**
     * onConnectStateChanged arrives on Main, while onDeleteDevice may arrive on an IO thread or on
     * the thread that called removeBond.
     */
    interface OnBluetoothCallback {
        fun onBluetoothOpened()

        fun onBluetoothClosed()

        fun onNewDevice(device: BluetoothDevice)

        fun onConnectStateChanged(device: BluetoothDevice, state: Int, preState: Int)

        fun onDeleteDevice(device: BluetoothDevice)
    }

    // 配对回调
    interface OnBondDeviceCallback {
        /**
         * Implemented only inside bondDevice, where onBounding just logs and onBounded ends the
         * pending wait.
         */
        fun onBounding()

        fun onBounded(isBounded: Boolean)
    }
}
