package ai.fenbeno.hearable_duo_sdk

import ai.fenbeno.hearable_duo_sdk.FenbenoHearable.ConnectionCallback
import ai.fenbeno.hearable_duo_sdk.FenbenoHearable.RecordingCallback
import ai.fenbeno.hearable_duo_sdk.models.DeviceAuthenticationStatus
import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Manager that keeps one FenbenoHearableImpl per device
 */
class FenbenoSDKManager private constructor(private val context: Context) {


    // Minimal mapping to keep one FenbenoHearableImpl per device
    private val connections: ConcurrentHashMap<String, FenbenoHearableImpl> = ConcurrentHashMap()

    // Global callback registry
    private val connectionCallbacks = mutableListOf<ConnectionCallback>()

    // Track last connected device address for SDK compatibility
    @Volatile private var connectedAddress: String? = null
    
    // Track which device is currently recording
    @Volatile private var recordingAddress: String? = null

    // Device handle registry
    private val deviceHandles: ConcurrentHashMap<String, FenbenoDeviceHandle> = ConcurrentHashMap()
    // Internal lock for consistent recording state transitions
    private val stateLock = Any()
    
    /**
     * Per-device handle implementing the public FenbenoDevice interface
     */
    inner class FenbenoDeviceHandle(private val addressInternal: String) : FenbenoDevice {
        override fun disconnect(): Boolean {
            val impl = connections[addressInternal] ?: return false
            val ok = impl.disconnect()
            // Clear state references for this address
            synchronized(stateLock) {
                if (recordingAddress == addressInternal) recordingAddress = null
                if (connectedAddress == addressInternal) connectedAddress = null
            }
            return ok
        }
        override fun sendMessage16(data16: ByteArray): Int {
            val impl = connections[addressInternal] ?: return -1
            touchDevice(addressInternal)
            return impl.sendMessage16(data16)
        }
        override fun startRecording(callback: RecordingCallback): Boolean = startRecordingOn(addressInternal, callback)
        override fun stopRecording(): Boolean = stopRecordingOn(addressInternal)
        override fun isConnected(): Boolean {
            val impl = connections[addressInternal]
            if (impl == null) return false
            return impl.isConnected()
        }
        override fun getBluetoothDevice(): BluetoothDevice? {
            val impl = connections[addressInternal] ?: return null
            return impl.getConnectedDevice()
        }
        override fun isRecording(): Boolean {
            val impl = connections[addressInternal] ?: return false
            return impl.isRecording()
        }
        override fun getAddress(): String = addressInternal
        override fun isDebugPingEnabled(): Boolean = connections[addressInternal]?.isDebugPingEnabled() ?: false
        override fun setDebugPingEnabled(enabled: Boolean) { connections[addressInternal]?.setDebugPingEnabled(enabled) }
    }

    companion object {

        // Fenbeno device service UUID for identification
        @JvmField
        val SERVICE_UUID: UUID = UUID.fromString("50B71E88-7AA1-43E2-BC5A-1689F436B93C")
        
        @Volatile private var instance: FenbenoSDKManager? = null

        /**
         * Safely check if a BluetoothDevice is connected using reflection
         */
        private fun isBluetoothDeviceConnected(device: BluetoothDevice): Boolean {
            return try {
                // isConnected is not part of the public BluetoothDevice API, so it is looked up by
                // reflection; any failure, including a missing method, counts as not connected.
                device::class.java.getMethod("isConnected").invoke(device) as Boolean
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Get singleton instance of FenbenoSDKManager
         */
        fun getInstance(context: Context): FenbenoSDKManager {
            // Double-checked locking; the volatile field makes the published instance visible to
            // other threads. The application context is kept so no activity is retained.
            return instance ?: synchronized(this) {
                instance ?: FenbenoSDKManager(context.applicationContext).also { 
                    instance = it 
                }
            }
        }
    }

    /**
     * Helper to ensure device keys are loaded after connectivity
     */
    private fun touchDevice(address: String) {
        val impl = connections[address]
        impl?.ensureKeysLoaded()
    }

    /**
     * Initialize the SDK
     */
    fun initialize(): Boolean {
        // Initialization will be done on first impl creation
        return true
    }

    /**
     * Scan for available Fenbeno devices - SDKManager implementation
     * Filters for connected bonded devices that have the Fenbeno service UUID
     * Requires BLUETOOTH_CONNECT permission to access bonded devices
     */
    fun getAvailableDevices(): List<BluetoothDevice> {
        // Without BLUETOOTH_CONNECT the bonded list cannot be read, so an empty list is returned
        // instead of throwing.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            android.util.Log.w("FenbenoSDKManager", "Bluetooth permission not granted for device discovery")
            return emptyList()
        }
        
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        val bluetoothAdapter = bluetoothManager?.adapter
        
        val bondedDevices = bluetoothAdapter?.bondedDevices ?: return emptyList()
        
        android.util.Log.d("FenbenoHearable", "Scanning for Fenbeno devices - found ${bondedDevices.size} bonded devices")
        
        // Only bonded devices that are currently connected and list the service UUID pass; nothing
        // new is discovered.
        return bondedDevices.filter { device ->
            isFenbenoCompatible(device)
        }.also { compatibleDevices ->
            android.util.Log.d("FenbenoHearable", "Found ${compatibleDevices.size} Fenbeno-compatible devices")
        }
    }

    /**
     * Connect to a specific Fenbeno device by BluetoothDevice
     * Creates a separate FenbenoHearableImpl instance per device
     */
    @Deprecated(message = "Use connectAndGetDevice(device, callback) and operate via returned handle")
    fun connectToDevice(device: BluetoothDevice?, callback: ConnectionCallback): Boolean {
        // Legacy path: route through new per-device connect and ignore handle
        return if (device != null) {
            // The handle is dropped, and true only means a connect was started, not that it
            // succeeded.
            connectAndGetDevice(device, callback)
            true
        } else {
            // With no device given, the first compatible bonded device is used; false when there
            // is none.
            val availableDevices = getAvailableDevices()
            val first = availableDevices.firstOrNull()
            if (first != null) {
                connectAndGetDevice(first, callback)
                true
            } else false
        }
    }

    /**
     * Connect to a device and return a per-device handle
     */
    fun connectAndGetDevice(device: BluetoothDevice, callback: ConnectionCallback): FenbenoDevice {
        val address = device.address
        // getOrPut keeps one implementation per address; a second connect to the same address
        // reuses it along with its connection state.
        val impl = connections.getOrPut(address) {
            FenbenoHearableImpl().also { fresh ->
                fresh.initialize(context)
            }
        }

        // Register legacy global callbacks for compatibility
        connectionCallbacks.forEach { impl.registerConnectionCallback(it) }
        // Wrap callback to update connectedAddress using our instance field
        val wrappedCallback = object : ConnectionCallback by callback {
            override fun onConnected(connectedDevice: BluetoothDevice) {
                connectedAddress = connectedDevice.address
                callback.onConnected(connectedDevice)
            }
            override fun onDisconnected(disconnectedDevice: BluetoothDevice, reason: String) {
                // The wrapper clears shared state before forwarding, so the caller's callback
                // already sees this device as neither connected nor recording.
                if (connectedAddress == disconnectedDevice.address) connectedAddress = null
                if (recordingAddress == disconnectedDevice.address) recordingAddress = null
                callback.onDisconnected(disconnectedDevice, reason)
            }
        }
        // An existing implementation that is already connected is not reconnected; the new
        // callback is told of the connection directly instead, and is not registered with the
        // implementation.
        if (impl.isConnected()) {
            impl.getConnectedDevice()?.let { connectedDevice ->
                wrappedCallback.onConnected(connectedDevice)
            }
        } else {
            impl.connect(device, wrappedCallback)
        }
        // Create or reuse handle
        return deviceHandles.getOrPut(address) { FenbenoDeviceHandle(address) }
    }

    /**
     * Disconnect all devices
     */
    fun disconnect(): Boolean {
        var ok = false
        // Every device is disconnected; the call is placed left of || so a true result never
        // short-circuits the rest. True if any one succeeded.
        connections.values.forEach { impl -> ok = impl.disconnect() || ok }
        return ok
    }

    /**
     * Get the currently connected device (SDK Manager implementation)
     */
    fun getConnectedDevice(): BluetoothDevice? {
        val address = connectedAddress ?: return null
        return connections[address]?.getConnectedDevice()
    }

    /**
     * Enable/disable debug ping messages for the current device (legacy)
     */
    @Deprecated(message = "Use FenbenoDevice.setDebugPingEnabled(...) on a specific handle")
    fun setDebugPingEnabled(enabled: Boolean) {
        val address = connectedAddress ?: return
        connections[address]?.setDebugPingEnabled(enabled)
    }

    @Deprecated(message = "Use FenbenoDevice.isDebugPingEnabled() on a specific handle")
    fun isDebugPingEnabled(): Boolean {
        val address = connectedAddress ?: return false
        return connections[address]?.isDebugPingEnabled() ?: false
    }

    /**
     * Check if currently connected (either specific device or any device)
     */
    fun isConnected(): Boolean {
        // With a current address, only that device counts, even if another one is connected; with
        // none, any connected device makes this true.
        val address = connectedAddress
        return if (address != null) {
            connections[address]?.isConnected() == true
        } else {
            connections.values.any { it.isConnected() }
        }
    }

    /**
     * Send message using current implementation (SDK Manager implementation)
     */
    @Deprecated(message = "Use FenbenoDevice.sendMessage16(...) on a specific handle")
    fun sendMessage16(data16: ByteArray): Int {
        val address = connectedAddress ?: return -1
        touchDevice(address)
        return connections[address]?.sendMessage16(data16) ?: -1
    }



    /**
     * Start recording using current implementation (SDK Manager implementation)
     */
    @Deprecated(message = "Use FenbenoDevice.startRecording(...) on a specific handle")
    fun startRecording(callback: RecordingCallback): Boolean {
        val address = connectedAddress ?: return false
        return startRecordingOn(address, callback)
    }

    /**
     * Stop recording using current implementation (SDK Manager implementation)
     */
    @Deprecated(message = "Use FenbenoDevice.stopRecording() on a specific handle")
    fun stopRecording(): Boolean {
        val address = connectedAddress ?: return false
        return stopRecordingOn(address)
    }

    /**
     * Check if the active recording device is currently recording
     */
    fun isRecording(): Boolean {
        val address = recordingAddress ?: return false
        return connections[address]?.isRecording() ?: false
    }
    
    private fun startRecordingOn(address: String, callback: RecordingCallback): Boolean {
        val impl = connections[address] ?: return false
        synchronized(stateLock) {
            // Only one device records at a time: starting on a new address stops the previous one
            // under the lock, so two concurrent starts cannot both claim recordingAddress.
            recordingAddress?.let { current ->
                if (current != address) {
                    connections[current]?.stopRecording()
                }
            }
            recordingAddress = address
        }
        // Runs after the lock is released, so key loading and starting never hold stateLock.
        touchDevice(address)
        return impl.startRecording(callback)
    }
    
    private fun stopRecordingOn(address: String): Boolean {
        val impl = connections[address] ?: return false
        // The device is stopped first; recordingAddress is cleared only if it still names this
        // address, so a stop on a non-active device leaves another's recording state alone.
        val ok = impl.stopRecording()
        synchronized(stateLock) {
            if (recordingAddress == address) recordingAddress = null
        }
        return ok
    }
    
    /**
     * Set the active device for recording operations (multi-device support)
     */
    fun setActiveRecordingDevice(handle: FenbenoDevice): Boolean {
        // Only handles created by this manager are accepted; other FenbenoDevice implementations
        // return false.
        val deviceHandle = handle as? FenbenoDeviceHandle
        val addr = deviceHandle?.getAddress() ?: return false
        // Only moves the pointer; nothing is started or stopped here, and the address need not be
        // connected.
        synchronized(stateLock) { recordingAddress = addr }
        return true
    }

    /**
     * List all known per-device handles (multi-device support)
     */
    fun getDevices(): List<FenbenoDevice> = deviceHandles.values.toList()

    /**
     * Register connection callbacks - SDK Manager implementation
     */
     fun registerConnectionCallback(callback: ConnectionCallback) {
         // Added to the list for future connects and to every existing implementation now.
         connectionCallbacks.add(callback)
         connections.values.forEach { it.registerConnectionCallback(callback) }
    }



    /**
     * Cleanup resources - SDK Manager implementation
     */
     fun cleanup() {
         // Cleanup all per-device implementations
         connections.values.forEach { impl ->
             impl.cleanup()
         }
         // Handles are cleared too, but handles already given out keep their address and will find
         // no connection, returning false, null or -1.
         connections.clear()

         // Clear device handles
         deviceHandles.clear()

         // Clear global state via synchronized block
         synchronized(stateLock) {
             connectedAddress = null
             recordingAddress = null
         }
    }
    
    /**
     * Check if device supports Fenbeno hearable protocols
     * Requires the device to be connected and to report the Fenbeno service UUID
     */
     fun isFenbenoCompatible(device: BluetoothDevice): Boolean {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        
        return try {
            // First check basic connection state
            if (!isBluetoothDeviceConnected(device)) {
                return false
            }
            
            // Check if device advertises the Fenbeno service UUID
            device.uuids?.any { it.uuid == SERVICE_UUID } ?: false
        } catch (e: Exception) {
            // Return false on any exception
            android.util.Log.w("FenbenoSDKManager", "Error checking device compatibility: ${e.message}")
            false
        }
    }

    /**
     * Check if device is pre-configured/pre-authenticated
     * Checks stored authentication status for this device
     */
     fun isDevicePreAuthenticated(device: BluetoothDevice): Boolean {
        // Check local connection first
        return connections[device.address]?.isPreAuthenticated(device) ?: try {
            // Fall back to the stored authentication status
            val secureStorage = ai.fenbeno.hearable_duo_sdk.storage.SecureAuthStorage(context)
            secureStorage.isDeviceAuthenticated(device.address)
        } catch (e: Exception) {
            // Return false on any exception
            android.util.Log.w("FenbenoSDKManager", "Error checking pre-auth status: ${e.message}")
            false
        }
    }

    /**
     * Get device authentication status (SDK Manager implementation)
     */
     fun getDeviceAuthenticationStatus(device: BluetoothDevice): DeviceAuthenticationStatus {
        // Without a live connection the status is reported as not authenticated, even if one is
        // stored.
        return connections[device.address]?.getAuthenticationStatus(device)
            ?: DeviceAuthenticationStatus.NOT_AUTHENTICATED
    }

    /**
     * Clear authentication for a specific device
     */
     fun clearDeviceAuthentication(device: BluetoothDevice): Boolean {
        return connections[device.address]?.clearDeviceAuth(device) ?: false
    }

    /**
     * Clear all authentication data
     */
    fun clearAllAuthentication(): Boolean {
        var ok = true
        connections.values.forEach { impl ->
            ok = ok && impl.clearAllAuth()
        }
        return ok
    }
}
