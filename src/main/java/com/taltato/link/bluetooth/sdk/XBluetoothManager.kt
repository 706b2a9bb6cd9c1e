/*
 * Keeps one process-wide XBluetoothManager, reached through get(). It hands out supervisor-backed
 * coroutine scopes and caches one XConnectorDevice per upper-cased address and one XScanner per
 * scan type. Its adapter queries turn a missing adapter or a SecurityException into null, false or
 * true, as each method states. init, or the first successful read of context, registers a
 * bond-state receiver. When a bond goes from bonded to none, the receiver tells every
 * BoundListener whether removeBound started that removal. Until init has run, bond listeners hear
 * nothing.
 */
package com.taltato.link.bluetooth.sdk

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.taltato.link.bluetooth.sdk.device.BoundListener
import com.taltato.link.bluetooth.sdk.device.XConnectorDevice
import com.taltato.link.bluetooth.sdk.scan.XScanType
import com.taltato.link.bluetooth.sdk.scan.XScanner
import com.taltato.link.bluetooth.sdk.util.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Entry of the Bluetooth SDK: the coroutine scopes the app's Bluetooth work runs in, the adapter's
 * bonded and connected devices, and the listeners of bonds that end.
 */
class XBluetoothManager private constructor() {

    /** Work on the main thread. */
    val mainScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Blocking work (sockets, storage). */
    val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Computation. */
    val defaultScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** [ioScope] under the names some callers use. */
    @get:JvmName("IOScopeProperty")
    val IOScope: CoroutineScope
        get() = ioScope

    /**
     * A second name for ioScope. Both JvmName annotations keep this getter and IOScope's from
     * clashing with each other and with getIOScope() on the JVM.
     */
    @get:JvmName("iOScopeProperty")
    val iOScope: CoroutineScope
        get() = ioScope

    fun getIOScope(): CoroutineScope = ioScope

    /** The application, read from the process. */
    val context: Application?
        get() = appContext ?: try {
            (Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null) as? Application)?.also { init(it) }
        } catch (e: Exception) {
            // Any failure of the reflective lookup yields null, so adapter then falls back to
            // BluetoothAdapter.getDefaultAdapter().
            null
        }

    /**
     * Non-null means init has already run, and init returns at once from then on.
     */
    private var appContext: Application? = null

    /**
     * Keyed by the caller's tag, so registering again under the same tag replaces the earlier
     * listener.
     */
    private val boundListeners = ConcurrentHashMap<String, BoundListener>()

    /**
     * Keys are upper-cased addresses, so the lower-case and upper-case forms of one address share
     * a single entry.
     */
    private val devices = ConcurrentHashMap<String, XConnectorDevice>()
    private val scans = ConcurrentHashMap<XScanType, XScanner>()

    val bluetoothConfig = XBluetoothConfig()

    /** Addresses of the devices the app holds links for. */
    val deviceMaps: Set<String>
        get() = devices.keys.toSet()

    /** The links to the device at [address] (kept from first use). */
    fun getDevice(address: String): XConnectorDevice =
        devices.getOrPut(address.uppercase()) { XConnectorDevice().setMac(address.uppercase()) }

    /**
     * Creates one scanner per XScanType on first request and returns that same scanner every time
     * after.
     */
    fun getScan(type: XScanType): XScanner = scans.getOrPut(type) { XScanner(type) }

    /** Closes every device's SPP links. */
    fun sppCloseSocket() {
        // Reaches only the devices that getDevice has already created.
        devices.values.forEach { it.closeSpp() }
    }

    /** Addresses whose bond the app itself is removing. */
    private val removingBonds = ConcurrentHashMap.newKeySet<String>()

    private val bondReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != BluetoothDevice.ACTION_BOND_STATE_CHANGED) return
            val device: BluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE) ?: return
            // A missing state extra defaults to BOND_NONE. Listeners fire only when previous is
            // BOND_BONDED, so an intent without a previous state never fires them.
            val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
            val previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE)
            if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDED) {
                // remove reports whether removeBound had marked this address, and it clears the
                // mark, so a later removal by the user is not counted as the app's own.
                val byApp = removingBonds.remove(device.address)
                Logger.i("XBluetoothManager bond removed ${device.address} byApp:$byApp")
                boundListeners.values.forEach { it.removeBind(device.address, byApp) }
            }
        }
    }

    /** Takes the application (once); called on first use if no one calls it earlier. */
    @Synchronized
    fun init(application: Application) {
        // Only the first application is kept. Later calls, including the one from context's
        // reflective path, return here and do not register the receiver twice.
        if (appContext != null) return
        appContext = application
        try {
            // A failed registration is only logged and never retried, because appContext is
            // already set.
            application.registerReceiver(bondReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
        } catch (e: Exception) {
            Logger.e("XBluetoothManager can't listen to bonds: ${e.message}")
        }
    }

    /**
     * Uses the system BluetoothManager from context and falls back to the default adapter when
     * context or the service is missing. Both can be null on a phone without Bluetooth.
     */
    val adapter: BluetoothAdapter?
        get() = (context?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
            ?: BluetoothAdapter.getDefaultAdapter()

    /** True when Bluetooth is off or missing. */
    @SuppressLint("MissingPermission")
    fun bluetoothUnEnable(): Boolean = try {
        // A null adapter gives null != true, so a phone without Bluetooth counts as off.
        adapter?.isEnabled != true
    } catch (e: SecurityException) {
        true
    }

    /** Bonded devices; null without permission or adapter. */
    @SuppressLint("MissingPermission")
    fun getBoundDevice(): List<BluetoothDevice>? = try {
        adapter?.bondedDevices?.toList()
    } catch (e: SecurityException) {
        null
    }

    @get:JvmName("boundDeviceProperty")
    val boundDevice: List<BluetoothDevice>?
        get() = getBoundDevice()

    /** Bonded devices that are connected now, by address; null without permission or adapter. */
    @SuppressLint("MissingPermission")
    fun getConnectedDevice(): Map<String, BluetoothDevice>? {
        val bonded = getBoundDevice() ?: return null
        // Connection is checked for each bonded device separately; if an address repeats,
        // associateBy keeps the last device for it.
        return bonded.filter { isConnected(it) }.associateBy { it.address }
    }

    @get:JvmName("connectedDeviceProperty")
    val connectedDevice: Map<String, BluetoothDevice>?
        get() = getConnectedDevice()

    /**
     * Calls BluetoothDevice.isConnected by reflection; any failure or non-Boolean result counts as
     * not connected.
     */
    private fun isConnected(device: BluetoothDevice): Boolean = try {
        BluetoothDevice::class.java.getMethod("isConnected").invoke(device) as? Boolean ?: false
    } catch (e: Exception) {
        false
    }

    fun getRemoteDevice(address: String): BluetoothDevice? = try {
        // The address is upper-cased because getRemoteDevice accepts only upper-case hex
        // addresses. An invalid address throws IllegalArgumentException, which becomes null here.
        adapter?.getRemoteDevice(address.uppercase())
    } catch (e: IllegalArgumentException) {
        null
    }

    @SuppressLint("MissingPermission")
    fun getBluetoothName(address: String): String? = try {
        getRemoteDevice(address)?.name
    } catch (e: SecurityException) {
        null
    }

    @SuppressLint("MissingPermission")
    fun getBluetoothAlias(address: String): String? = try {
        getRemoteDevice(address)?.alias
    } catch (e: SecurityException) {
        null
    }

    /** Removes the bond with [address] (hidden API); the bound listeners hear of it as the app's own removal. */
    fun removeBound(address: String): Boolean {
        val device = getRemoteDevice(address) ?: return false
        // The mark is set before removeBond runs so that the broadcast, which may arrive before
        // the call returns, already sees it. The mark is dropped again when removeBond reports
        // false or throws.
        removingBonds.add(device.address)
        return try {
            (BluetoothDevice::class.java.getMethod("removeBond").invoke(device) as? Boolean ?: false).also {
                if (!it) removingBonds.remove(device.address)
            }
        } catch (e: Exception) {
            removingBonds.remove(device.address)
            Logger.e("removeBound $address failed: ${e.message}")
            false
        }
    }

    fun registerBoundListener(tag: String, listener: BoundListener?) {
        // A null listener is ignored and does not remove the listener already registered under
        // this tag.
        if (listener == null) return
        boundListeners[tag] = listener
    }

    fun unRegisterBoundListener(tag: String) {
        boundListeners.remove(tag)
    }

    companion object {
        /**
         * Created on the first get() with lazy's default synchronized initialisation, so every
         * thread gets the same instance.
         */
        private val instance by lazy { XBluetoothManager() }

        @JvmStatic
        fun get(): XBluetoothManager = instance
    }
}
