/*
 * Acts as a single shared front for classic Bluetooth: it forwards adapter and connection events
 * from the helper held by BroadcastManager to registered listeners, and wraps helper queries with
 * permission checks and null or false fallbacks for when no helper exists. Construction registers
 * two internal callbacks on the helper. One fans switch and connection events out to callbackSet.
 * The other feeds discovery events to the single foundDeviceCallback. foundDevice suspends until a
 * discovered model passes a predicate, starting classic discovery again after each round ends and
 * also starting a BLE scan; matches found by the BLE side come in through bleCallback.
 */
package com.taltato.broadcase

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import com.taltato.base.util.Logger
import com.taltato.broadcase.callback.BluetoothConnectInterface
import com.taltato.broadcase.ext.connectedState
import com.taltato.broadcase.manager.BluetoothHelper
import com.taltato.broadcase.manager.BroadcastManager
import com.taltato.broadcase.model.BluetoothBroadcastModel
import com.taltato.broadcase.util.BleBroadcastParseUtil
import com.taltato.database.util.DatabaseUtils
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

/**
 * Classic Bluetooth
 */
@SuppressLint("MissingPermission")
class BluetoothBroadcast {

    /**
     * instance starts as Provider.holder, and initInstance assigns that same val again, so it
     * never produces a second object.
     */
    companion object {
        @JvmStatic
        @get:JvmName("instance")
        var instance = Provider.holder
            private set

        @JvmStatic
        fun getInstance(): BluetoothBroadcast = instance

        fun initInstance() {
            instance = Provider.holder
        }
    }

    /**
     * Holds at most one search listener at a time; each foundDevice call replaces whatever an
     * earlier search installed.
     */
    private var foundDeviceCallback: OnFoundDeviceCallback? = null
    /**
     * A HashSet, so equals decides which listeners count as duplicates.
     */
    private val callbackSet = HashSet<BluetoothConnectInterface>()

    /**
     * Each helper event is forwarded to every listener in callbackSet, in the set's iteration
     * order, which is not the order of registration.
     */
    private val onBluetoothCallback = object : BluetoothHelper.OnBluetoothCallback {
        override fun onConnectStateChanged(device: BluetoothDevice, state: Int, preState: Int) {
            Logger.i("Nothing Widget BluetoothBroadcast onConnectStateChanged:$callbackSet")
            for (next in callbackSet) {
                next.onConnectStateChanged(device, state, preState)
            }
        }

        override fun onBluetoothOpened() {
            for (next in callbackSet) {
                next.onBluetoothOpened()
            }
        }

        override fun onBluetoothClosed() {
            Logger.i("bluetooth switch off")
            for (next in callbackSet) {
                next.onBluetoothClosed()
            }
        }

        override fun onDeleteDevice(device: BluetoothDevice) {
            for (next in callbackSet) {
                next.onDeleteDevice(device)
            }
        }

        override fun onNewDevice(device: BluetoothDevice) {
            Logger.i("add a device")
            for (next in callbackSet) {
                next.onNewDevice(device)
            }
        }
    }

    /**
     * Read from BroadcastManager on every access, so it can be null; each method below supplies
     * its own fallback for that case.
     */
    val helper: BluetoothHelper?
        get() = BroadcastManager.instance.helper

    private val onBroadcastCallback = object : BluetoothHelper.OnBroadcastCallback {
        override fun onDiscoveryStarted() {
            com.taltato.link.bluetooth.sdk.util.Logger.i("Start classic bluetooth scan")
            foundDeviceCallback?.onStarted()
        }

        override fun onDiscoveryFinished() {
            com.taltato.link.bluetooth.sdk.util.Logger.i("Turn off classic bluetooth scanning")
            foundDeviceCallback?.onFinished()
        }

        // Matching runs on IO and a device with no matches is dropped. foundDeviceCallback is read
        // only at delivery on Main, so a search that ended in between receives nothing.
        override fun onFoundDevice(device: BluetoothDevice) {
            CoroutineScope(IO).launch {
                val list = BleBroadcastParseUtil.matchDevice(device)
                if (list.isEmpty()) return@launch
                withContext(Main) {
                    for (model in list) {
                        foundDeviceCallback?.onFound(model)
                    }
                }
            }
        }
    }

    /**
     * Registration happens once, here; if the helper is null when the singleton is built, this
     * instance never receives helper events.
     */
    init {
        helper?.registerBroadcast(onBroadcastCallback)
        helper?.register(onBluetoothCallback)
    }

    /**
     * launch(Main) overrides the scope's IO dispatcher, so models that were already matched are
     * delivered on the main thread.
     */
    fun bleCallback(list: List<BluetoothBroadcastModel>) {
        Logger.i("matchDevice size:${list.size}")
        CoroutineScope(IO).launch(Main) {
            for (model in list) {
                foundDeviceCallback?.onFound(model)
            }
        }
    }


    /**
     * An empty address returns null before the adapter is asked; Android's getRemoteDevice throws
     * for a malformed address.
     */
    fun getBluetoothDevice(address: String): BluetoothDevice? {
        if (address.isEmpty()) {
            return null
        }
        return helper?.bluetoothAdapter?.getRemoteDevice(address)
    }

    /**
     * A listener that is already present returns early and is not notified again. A new one is
     * told onBluetoothOpened at once when Bluetooth is on, so it need not wait for a switch event.
     */
    fun register(onConnectInterface: BluetoothConnectInterface) {
        for (next in callbackSet) {
            if (onConnectInterface == next) {
                return
            }
        }
        callbackSet.add(onConnectInterface)
        if (bluetoothEnable()) {
            onConnectInterface.onBluetoothOpened()
        }
    }

    /**
     * Only an equal registered listener is removed; an unknown one is ignored.
     */
    fun unregister(onConnectInterface: BluetoothConnectInterface) {
        val bci = callbackSet.firstOrNull {
            onConnectInterface == it
        }?: return
        callbackSet.remove(bci)
    }

    fun bluetoothEnable(): Boolean {
        return helper?.isBluetoothEnabled() ?: false
    }

    fun isSupportBluetooth(): Boolean {
        return helper?.isSupport() ?: false
    }

    fun locationEnable(): Boolean {
        return helper?.isLocationEnabled() ?: false
    }

    /**
     * Gives null both without permission and when the A2DP profile proxy is not yet available,
     * which is logged.
     */
    fun bluetoothConnectDevice(): List<BluetoothDevice>? {
        if (helper?.isPermissions() != true) return null
        Logger.i("BluetoothBroadcast connect list")
        if (helper?.bluetoothA2dp == null) {
            Logger.i("BluetoothBroadcast connect list a2dp is null")
        }
        return helper?.bluetoothA2dp?.connectedDevices
    }

    /**
     * Without a helper, this and isA2dpConnected both fall back to the same connectedState
     * extension.
     */
    fun isClassicConnected(device: BluetoothDevice): Boolean {
        return if (helper == null) {
            device.connectedState
        } else helper?.isClassicConnected(device) ?: false
    }

    fun isA2dpConnected(device: BluetoothDevice): Boolean {
        return if (helper == null) {
            device.connectedState
        } else helper?.isA2dpConnected(device) ?: false
    }

    fun hasPermission(): Boolean {
        return helper?.isPermissions() ?: false
    }

    fun bluetoothBondDevice(): Set<BluetoothDevice>? {
        if (helper?.isPermissions() != true) return null
        return helper?.bluetoothAdapter?.bondedDevices
    }

    /**
     * False without permission or proxy; otherwise reports whether A2DP audio is currently playing
     * to the device.
     */
    fun isBluetoothDeviceActive(device: BluetoothDevice): Boolean {
        return if (helper?.isPermissions() != true) false else helper?.bluetoothA2dp?.isA2dpPlaying(
            device
        ) ?: false
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun setActiveDevice(bluetoothDevice: BluetoothDevice): Boolean {
        return helper?.setActiveDevice(bluetoothDevice) ?: false
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun disconnect(bluetoothDevice: BluetoothDevice): Boolean {
        // The headset profile is disconnected only after the A2DP disconnect reports true, and the
        // result is then the headset outcome.
        return if (helper?.disconnectA2dp(bluetoothDevice) == true) {
            helper?.disconnectHeadset(bluetoothDevice) ?: false
        } else {
            false
        }
    }

    suspend fun connect(device: BluetoothDevice, requestConnect: Boolean): Int {
        // Falls back to 1 when there is no helper.
        return helper?.connect(device, requestConnect) ?: 1
    }


    fun connect(bluetoothDevice: BluetoothDevice): Boolean {
        com.taltato.link.bluetooth.sdk.util.Logger.i("need to class")
        return helper?.connect(bluetoothDevice) ?: false
    }

    fun setA2dpPriority(bluetoothDevice: BluetoothDevice) {
        helper?.setA2dpPriority(bluetoothDevice)
    }

    suspend fun bondDevice(device: BluetoothDevice) = helper?.bondDevice(device) ?: false

    fun removeBond(bluetoothDevice: BluetoothDevice): Boolean {
        Logger.i("isNeedCheck state removeBond BluetoothBroadcast")
        return helper?.removeBond(bluetoothDevice) ?: false
    }

    /**
     * The scan lists are cleared even when permission is missing and no scan is stopped.
     */
    fun stopBleScan() {
        if (hasPermission()) {
            Logger.i("Stop----------scan--------------")
            helper?.bluetoothAdapter?.cancelDiscovery()
            BleBroadcast.instance.bleScan(false)
        }
        BleBroadcastParseUtil.bleScanList.clear()
        BleBroadcastParseUtil.bluetoothList.clear()
    }

    /**
     * Seeds the parse util with system-paired devices the database lacks, compared by address:
     * bonded A, B and C with only A stored passes B and C. Returns early without permission or
     * when nothing is bonded.
     */
    private fun addBluetoothDevice() {
        Logger.i("addBluetoothDevice start scan")
        val set = bluetoothBondDevice()
        Logger.i("addBluetoothDevice system bound device size:${set?.size}")
        if (set.isNullOrEmpty()) return
        val list = DatabaseUtils.deviceDao.getAllDeviceItem().map { it.address }
        Logger.i("addBluetoothDevice sql bound device size:${list.size}")
        //Insert paired devices into the database
        val listBond = set.filter { !list.contains(it.address) }
        Logger.i("addBluetoothDevice need add device size:${listBond.size}")
        BleBroadcastParseUtil.addBluetoothDevice(listBond)
    }

    /**
     * Returns null at once without an adapter or with Bluetooth off. The database query in
     * addBluetoothDevice runs on the caller's dispatcher before the search starts.
     */
    suspend fun foundDevice(action: (device: BluetoothBroadcastModel) -> Boolean): BluetoothBroadcastModel? {
        if (helper?.bluetoothAdapter == null) return null
        if (helper?.isBluetoothEnabled() != true) return null
        addBluetoothDevice()
        return suspendCancellableCoroutine { coroutine ->
            var cancel = false
            // The shared cancel flag stops a second resume once a match or cancellation has ended
            // this search.
            val callback = object : OnFoundDeviceCallback {
                override fun onStarted() {
                }

                // Each finished round starts discovery again, so the search lasts until a match or
                // cancellation.
                override fun onFinished() {
                    if (cancel) return
                    if (helper?.isPermissions() == true) {
                        helper?.bluetoothAdapter?.startDiscovery()
                    } else {
                        Logger.e("Failed to find device, missing bluetooth permission")
                    }
                }

                // Only the first model the predicate accepts resumes the caller; cancel makes
                // later matches return early.
                override fun onFound(device: BluetoothBroadcastModel) {
                    if (action(device)) {
                        if (cancel) return
                        cancel = true
                        foundDeviceCallback = null

                        if (helper?.isPermissions() == true) {
                            helper?.bluetoothAdapter?.cancelDiscovery()
                            coroutine.resume(device)
                        } else {
                            Logger.e("Failed to find device, missing bluetooth permission")
                        }
                    }
                }
            }
            // Installed before discovery starts, so the first onStarted or onFound of this round
            // already reaches this search.
            foundDeviceCallback = callback
            // On cancellation, if this search is still the current one, the callback is cleared and
            // discovery is stopped, so no later onFound or onFinished reaches this search.
            coroutine.invokeOnCancellation {
                Logger.e("Cancel search ${it?.message}")
                cancel = true
                if (foundDeviceCallback === callback) {
                    foundDeviceCallback = null
                    if (helper?.isPermissions() == true) {
                        helper?.bluetoothAdapter?.cancelDiscovery()
                    }
                }
                coroutine.resume(null)
            }
            // A discovery already in progress is cancelled first, along with the BLE scan, so both
            // start a fresh round.
            if (helper?.isPermissions() == true) {
                if (helper?.bluetoothAdapter?.isDiscovering == true) {
                    helper?.bluetoothAdapter?.cancelDiscovery()
                    BleBroadcast.instance.bleScan(false)
                }
                helper?.bluetoothAdapter?.startDiscovery()
                BleBroadcast.instance.bleScan(true)
            } else {
                Logger.e("Failed to find device, missing bluetooth permission")
                cancel = true
                foundDeviceCallback = null
                coroutine.resume(null)
            }
        }
    }

    /**
     * Receives onStarted and onFinished once per classic discovery round and onFound once per
     * matched model.
     */
    interface OnFoundDeviceCallback {
        fun onStarted()
        fun onFinished()
        fun onFound(device: BluetoothBroadcastModel)
    }

    /**
     * The holder is created once, when Provider is first accessed.
     */
    private object Provider {
        val holder = BluetoothBroadcast()
    }
}
