/*
 * Joins a chain of GATT callbacks to suspending calls through CompletableDeferreds. connect scans
 * only when mBleDevice has no BluetoothDevice, then calls connectGatt and waits up to
 * CONNECT_TIMEOUT for connectJob. cancelJobWhenConnected or cancelJobWhenConnectedFailed completes
 * that job, or a disconnect completes it with false. Meanwhile gattCallback runs the steps in
 * order: the connection state starts DiscoverServicesTask, onServicesDiscovered picks the
 * characteristics and enables notifications, onDescriptorWrite requests the MTU, and onMtuChanged
 * hands off to the task objects. write sets writeJob and waits for onCharacteristicWrite. Each new
 * connect or write replaces the previous deferred.
 */
package com.taltato.link.bluetooth.sdk.connect.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.connect.XConnector
import com.taltato.link.bluetooth.sdk.connect.tranform.XByteArrayParser
import com.taltato.link.bluetooth.sdk.device.XBluetoothDevice
import com.taltato.link.bluetooth.sdk.scan.XScanType
import com.taltato.link.bluetooth.sdk.scan.XScanner
import com.taltato.link.bluetooth.sdk.task.XCommonTaskCallback
import com.taltato.link.bluetooth.sdk.util.BleUtil
import com.taltato.link.bluetooth.sdk.util.Logger
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A BLE (GATT) link to a device: finds it by a scan when the phone doesn't know it yet, connects,
 * discovers the services, subscribes to the first notifying characteristic and writes to the
 * first writable one.
 */
@SuppressLint("MissingPermission")
open class XBaseBleConnector(mac: String, name: String, parser: XByteArrayParser) :
    XConnector(mac, name, parser) {

    /**
     * Set by connect and by the connection callback and cleared on disconnect, so null means there
     * is no link and write returns false.
     */
    var bluetoothGatt: BluetoothGatt? = null
        internal set

    /** The device being connected (the scan fills in what it finds). */
    var mBleDevice: XBluetoothDevice? = XBluetoothDevice(XBluetoothManager.get().getRemoteDevice(mac), registeredMacAddress = mac)

    /**
     * Taken from XBluetoothManager, so every BLE connector shares one XScanner.
     */
    val scan: XScanner = XBluetoothManager.get().getScan(XScanType.BLE)

    /**
     * Picked in onServicesDiscovered; until then write has no characteristic to send through.
     */
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private var connectJob: CompletableDeferred<Boolean>? = null
    private var writeJob: CompletableDeferred<Boolean>? = null
    /**
     * Shared with DiscoverServicesTask together with discoverCount; connect resets it to false
     * before each new connectGatt.
     */
    private val discoverStarted = Ref.BooleanRef()
    private val discoverCount = AtomicInteger(0)

    /** Ends the pending connection attempt as connected. */
    fun cancelJobWhenConnected(message: String) {
        Logger.d("XBaseBleConnector $mac connected: $message")
        // The state is set before connectJob completes, so checkIsConnectState already holds when
        // connect resumes.
        updateState(STATE_CONNECTED)
        connectJob?.complete(true)
    }

    /** Ends the pending connection attempt as failed. */
    fun cancelJobWhenConnectedFailed(message: String) {
        Logger.i("XBaseBleConnector $mac connect failed: $message")
        // Completing with false first makes connect return false, and disconnect then closes the
        // gatt and reports DISCONNECTED. If the job has already completed, complete keeps the
        // first result.
        connectJob?.complete(false)
        disconnect()
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            // Only a successful connect starts discovery; a connected state with an error status
            // does nothing here.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                bluetoothGatt = gatt
                // Counted on every successful connection, before the discovery task runs with it.
                discoverCount.incrementAndGet()
                DiscoverServicesTask(this@XBaseBleConnector, discoverStarted, discoverCount)()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connectJob?.complete(false)
                // close releases this client. The field is cleared only when it still holds this
                // gatt, so a late callback from an old connection leaves a newer gatt in place.
                gatt?.close()
                if (bluetoothGatt === gatt) bluetoothGatt = null
                updateState(STATE_DISCONNECTED, "gatt status $status")
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            // also hands the new task to the OnServicesDiscoveredChangeCallback before callFail or
            // callSuccess is invoked on it.
            val task = XCommonTaskCallback().also(OnServicesDiscoveredChangeCallback(this@XBaseBleConnector))
            if (status != BluetoothGatt.GATT_SUCCESS || gatt == null) {
                task.callFail(status, "discover services failed")
                return
            }
            // All services are flattened and firstOrNull takes the first match in service order.
            // For example, if service A has only a NOTIFY characteristic and service B a WRITE
            // one, writes go to B's while notifications come from A's.
            val characteristics = gatt.services.flatMap { it.characteristics }
            writeCharacteristic = characteristics.firstOrNull {
                it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
            }
            val notify = characteristics.firstOrNull { it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 }
            if (writeCharacteristic == null) {
                task.callFail(-1, "no writable characteristic")
                return
            }
            // A missing notifying characteristic is not an error: the link still succeeds, but it
            // can only write.
            if (notify == null) {
                task.callSuccess(gatt, status, null)
                return
            }
            // Notifications must be switched on both locally and on the device; the descriptor
            // write below covers the device, and its result arrives in onDescriptorWrite.
            gatt.setCharacteristicNotification(notify, true)
            val descriptor = notify.getDescriptor(CLIENT_CONFIG)
            if (descriptor == null) {
                task.callSuccess(gatt, status, null)
                return
            }
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            // If writeDescriptor cannot queue the write, no onDescriptorWrite will follow, so the
            // failure is reported here.
            if (!gatt.writeDescriptor(descriptor)) task.callFail(-1, "enable notify failed")
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
            val task = XCommonTaskCallback().also(OnMtuChangedCallback(this@XBaseBleConnector))
            if (status != BluetoothGatt.GATT_SUCCESS) {
                task.callFail(status, "enable notify failed")
            } else if (gatt?.requestMtu(MTU) != true) {
                task.callSuccess(gatt, status, null)
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            // Success is passed on whatever mtu or status the device returns.
            XCommonTaskCallback().also(OnMtuChangedCallback(this@XBaseBleConnector)).callSuccess(gatt, status, null)
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
            // Raw notification bytes go through the parser in onReceived before they reach the
            // data listeners.
            characteristic?.value?.let { onReceived(it) }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            // Completes only the latest writeJob; any status other than GATT_SUCCESS makes write
            // return false.
            writeJob?.complete(status == BluetoothGatt.GATT_SUCCESS)
        }
    }

    override suspend fun connect(): Boolean {
        // An attempt already connected returns true without reconnecting.
        if (checkIsConnectState()) return true
        if (!BleUtil.checkBluetoothPermissions()) return false
        updateState(STATE_CONNECTING)
        var device: BluetoothDevice? = mBleDevice?.device
        if (device == null) {
            val scanSuccess = Ref.BooleanRef()
            // Suspends until StartScanCallback resumes with a device or null; SCAN_TIMEOUT ms is
            // passed to startScan.
            device = suspendCancellableCoroutine<XBluetoothDevice?> { coroutine ->
                scan.startScan(SCAN_TIMEOUT, 0, 0, StartScanCallback(scanSuccess, this, coroutine))
            }?.device
        }
        if (device == null) {
            updateState(STATE_DISCONNECTED, "device not found")
            return false
        }
        val job = CompletableDeferred<Boolean>()
        // connectJob is set before connectGatt, so callbacks that arrive at once already find it.
        connectJob = job
        discoverStarted.element = false
        val context = XBluetoothManager.get().context ?: return false
        // autoConnect false asks for a direct connection, and TRANSPORT_LE forces the LE transport
        // on dual-mode devices.
        bluetoothGatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
        // A timeout after CONNECT_TIMEOUT (20 000 ms) yields null, which counts as failure.
        val connected = withTimeoutOrNull(CONNECT_TIMEOUT) { job.await() } ?: false
        // Any failure tears the gatt down, so the next connect starts with a new connectGatt.
        if (!connected) disconnect()
        return connected
    }

    override fun disconnect() {
        bluetoothGatt?.let {
            it.disconnect()
            // close after disconnect releases the client, which cannot be reused afterwards.
            it.close()
        }
        bluetoothGatt = null
        // Listeners hear nothing when the state is already DISCONNECTED, for example after the
        // connection callback has reported it.
        updateState(STATE_DISCONNECTED)
    }

    override suspend fun write(data: ByteArray): Boolean {
        val gatt = bluetoothGatt ?: return false
        val characteristic = writeCharacteristic ?: return false
        val job = CompletableDeferred<Boolean>()
        writeJob = job
        characteristic.value = data
        // If the write cannot be queued, no onCharacteristicWrite will follow, so write returns
        // false at once instead of waiting.
        if (!gatt.writeCharacteristic(characteristic)) return false
        // Waits up to WRITE_TIMEOUT (5 000 ms) for onCharacteristicWrite; no answer counts as not
        // sent.
        return withTimeoutOrNull(WRITE_TIMEOUT) { job.await() } ?: false
    }

    /** Drops the phone's cache of the device's services (hidden API), so they are read again. */
    fun refreshDeviceCache(): Boolean {
        val gatt = bluetoothGatt ?: return false
        return try {
            // Any reflection failure or non-Boolean result reads as false.
            gatt.javaClass.getMethod("refresh").invoke(gatt) as? Boolean ?: false
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        private val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        /**
         * Requested only after notifications are enabled; the value the device grants arrives in
         * onMtuChanged.
         */
        private const val MTU = 512
        private const val SCAN_TIMEOUT = 10_000L
        private const val CONNECT_TIMEOUT = 20_000L
        private const val WRITE_TIMEOUT = 5_000L
    }
}
