/*
 * Tracks one Bluetooth audio device connection through a ConnectionState machine and links a
 * classic BR/EDR socket to an Aspen IDeviceService. connectToDevice records the target, moves to
 * CONNECTING and opens a BluetoothConnectionBREDR. That connection's callback finds or creates a
 * service for the device address and starts the transport, and the service's sessionEstablished
 * moves the state to CONNECTED. Socket bytes go to onRx, and the service's send writes back to the
 * socket. Adapter events from the BroadcastManager helper and session terminations feed
 * setConnectionState, whose DISCONNECTED and BLUETOOTH_OFF branches tear down the socket, while
 * listeners added through addStatusCallback receive the connect, disconnect and Bluetooth on/off
 * events.
 */
package com.taltato.telvaza.bluetooth

import android.bluetooth.BluetoothDevice
import com.telvaza.aspen.Aspen
import com.telvaza.aspen.AspenManager
import com.telvaza.aspen.DeviceType
import com.telvaza.aspen.IDeviceService
import com.telvaza.aspen.IDeviceServiceCallbacks
import com.telvaza.aspen.IDeviceServiceCallbacks.SessionTerminationCause
import com.telvaza.aspen.Uint8Vector
import com.taltato.telvaza.aspen.AspenObserverHandler
import com.taltato.broadcase.manager.BluetoothHelper
import com.taltato.broadcase.manager.BroadcastManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap
import java.util.UUID

class BluetoothConnectionManager(private val aspenObserverHandler: AspenObserverHandler) :
    ConnectionHandler {

    private val TAG = "BluetoothConnectionManager"

    private val callbackHandler = BluetoothConnectionCallbackHandler()
    /**
     * Same object as callbackHandler, typed as a single status callback, so every notification
     * below reaches the listeners that addStatusCallback added.
     */
    private val statusCallbacks: BluetoothConnectionStatusCallback = callbackHandler

    private var connectionState: ConnectionState = ConnectionState.DISCONNECTED
    private var latestConnectionErrorReason = ConnectionErrorReason.NONE

    private var connectingToDevice: AudioDevice? = null
    private var _currentAudioDevice: AudioDevice? = null

    private val aspenManager: AspenManager = Aspen.getManager()
    private var _deviceService: IDeviceService? = null
    /**
     * Hidden until CONNECTED. setConnectionState stores the new state before running its CONNECTED
     * branch, so the getter already returns the service inside that branch.
     */
    val deviceService: IDeviceService?
        get() = if (connectionState == ConnectionState.CONNECTED) _deviceService else null

    private var bluetoothConnection: BluetoothConnection? = null

    /**
     * Null in every state but CONNECTED. The CONNECTED branch of setConnectionState fills
     * _currentAudioDevice before it reads this getter with !!.
     */
    val currentAudioDevice: AudioDevice?
        get() = if (connectionState == ConnectionState.CONNECTED) _currentAudioDevice else null

    val isConnected: Boolean
        get() = connectionState == ConnectionState.CONNECTED

    val isConnecting: Boolean
        get() = connectionState == ConnectionState.CONNECTING

    override fun isDisconnected(): Boolean =
        connectionState == ConnectionState.DISCONNECTED

    fun addStatusCallback(callback: BluetoothConnectionStatusCallback) {
        callbackHandler.add(callback)
    }

    fun removeStatusCallback(callback: BluetoothConnectionStatusCallback) {
        callbackHandler.remove(callback)
    }

    /**
     * Registers for adapter events at construction. If the helper is null, nothing is registered
     * and only explicit calls change the state.
     */
    init {
        BroadcastManager.instance.getHelper()?.run {
            register(object : BluetoothHelper.OnBluetoothCallback {
                override fun onConnectStateChanged(device: BluetoothDevice, state: Int, preState: Int) {
                    // The when compares the address with the current device's identifier. Outside
                    // CONNECTED that identifier is null, so no address matches and the event is
                    // ignored.
                    if (state == 0) {
                        when (device.address) {
                            currentAudioDevice?.identifier -> {
                                setConnectionState(ConnectionState.DISCONNECTED)
                            }
                        }
                    }
                }

                // From BLUETOOTH_OFF this runs cleanupConnection, which does nothing when no
                // connection object exists.
                override fun onBluetoothOpened() {
                    setConnectionState(ConnectionState.DISCONNECTED)
                    statusCallbacks.bluetoothOn()
                }

                override fun onBluetoothClosed() {
                    setConnectionState(ConnectionState.BLUETOOTH_OFF)
                    statusCallbacks.bluetoothOff()
                }

                override fun onDeleteDevice(device: BluetoothDevice) {
                    when (device.address) {
                        currentAudioDevice?.identifier -> {
                            setConnectionState(ConnectionState.DISCONNECTED)
                        }
                    }
                }

                override fun onNewDevice(device: BluetoothDevice) {
                }
            })
        }
    }

    /**
     * A cached BLUETOOTH_OFF returns false without asking the adapter, so only a later
     * setConnectionState such as onBluetoothOpened leaves that state. A null helper also counts as
     * off.
     */
    fun isBluetoothOn(): Boolean {
        var isOn = false

        if (connectionState == ConnectionState.BLUETOOTH_OFF) {
            return false
        }

        BroadcastManager.instance.getHelper()?.run {
            if (isBluetoothEnabled()) {
                isOn = true
            }
        }

        if (!isOn) {
            // Assigns the field directly instead of calling setConnectionState, so no cleanup runs
            // and no listener is told.
            connectionState = ConnectionState.BLUETOOTH_OFF
        }

        return isOn
    }

    /**
     * forEach and run are inline, so the return true inside the lambda returns from this function
     * at the first bonded device whose address matches.
     */
    private fun checkBluetoothPaired(audioDevice: AudioDevice): Boolean {
        BroadcastManager.instance.getHelper()?.run {
            val pairedDevices = bluetoothAdapter?.bondedDevices
            pairedDevices?.forEach { device ->
                if (device.address == audioDevice.identifier) {
                    com.taltato.base.util.Logger.i("$TAG Device ${audioDevice.name} is paired to this host")
                    return true
                }
            }
        }

        com.taltato.base.util.Logger.i("$TAG Device ${audioDevice.name} is not paired to this host")
        return false
    }

    /**
     * Re-entering the current state does nothing, so a repeated DISCONNECTED neither cleans up nor
     * notifies twice. CONNECTING and CONNECTED throw IllegalStateException if connectingToDevice
     * is null, so callers must set it first.
     */
    fun setConnectionState(newState: ConnectionState) {
        if (connectionState != newState) {
            connectionState = newState
            when (newState) {
                ConnectionState.CONNECTING -> {
                    checkNotNull(connectingToDevice) { "connectingToDevice is null. Can not delegate connection successfully" }
                    com.taltato.base.util.Logger.i("$TAG Connection state is CONNECTING")
                    statusCallbacks.deviceConnecting(connectingToDevice!!)
                }

                ConnectionState.CONNECTED -> {
                    checkNotNull(connectingToDevice) { "connectingToDevice is null. Can not delegate connection successfully" }
                    com.taltato.base.util.Logger.i("$TAG Connection state is CONNECTED")

                    connectingToDevice?.let { device ->

                        val deviceType = deviceService?.deviceInfoCapability?.deviceType
                        _currentAudioDevice = AudioDevice(device, deviceType == DeviceType.EARBUDS)

                    }

                    statusCallbacks.deviceConnectionSuccessful(currentAudioDevice!!)

                }

                ConnectionState.DISCONNECTING -> {
                    com.taltato.base.util.Logger.i("$TAG Connection state is DISCONNECTING")
                }

                ConnectionState.DISCONNECTED -> {
                    com.taltato.base.util.Logger.i("$TAG Connection state is DISCONNECTED")
                    cleanupConnection()
                }

                ConnectionState.BLUETOOTH_OFF -> {
                    cleanupConnection()
                    com.taltato.base.util.Logger.i("$TAG Connection state is BLUETOOTH OFF")
                }
            }
        }
    }

    /**
     * Dropping the reference makes the next connectToDevice build a fresh
     * BluetoothConnectionBREDR.
     */
    private fun cleanupConnection() {

        when (bluetoothConnection) {
            null -> {

            }

            else -> {
                bluetoothConnection?.disconnectDevice()
                bluetoothConnection = null
            }
        }
    }

    /**
     * A null name fails the !! and is caught like any other exception from the name lookup, so
     * callers get an empty string and never null.
     */
    fun getDeviceName(device: BluetoothDevice): String {
        return try {
            device.name!!
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * For a named device, the first advertised UUID that Aspen supports, either as given or
     * byte-reversed, is returned straight out of the inline forEach. Unnamed devices, devices with
     * no UUIDs and devices with no match all get the fixed fallback UUID.
     */
    fun bluetoothToAudioDevice(device: BluetoothDevice): AudioDevice {

        val deviceName = getDeviceName(device)
        if (deviceName.isNotEmpty()) {
            device.uuids?.forEach {
                var uuid = it.uuid
                com.taltato.base.util.Logger.i("$TAG Found uuid:$uuid")
                if (!aspenManager.audioDeviceSupported(uuid.toString())) {
                    uuid = byteSwappedUuid(uuid)
                    if (!aspenManager.audioDeviceSupported(uuid.toString())) {
                        return@forEach
                    }
                }
                try {
                    com.taltato.base.util.Logger.i("""$TAG Found new device ${getDeviceName(device)}""")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return AudioDevice(device, uuid)
            }
        }

        return AudioDevice(
            device,
            UUID.fromString("0000fdb3-4697-4ed5-9af9-65843f2d4599"),
        )
    }

    /**
     * Returns the UUID with its 16 bytes in reverse order.
     */
    private fun byteSwappedUuid(toSwap: UUID): UUID {
        // Writes the low half and then the high half big-endian, then reads both back
        // little-endian. Each long's bytes come out reversed and the halves trade places, so bytes
        // 00 01 … 0f become 0f 0e … 00. rewind resets the position so the reads start at byte 0,
        // and order only changes how they are read.
        val converter = ByteBuffer.allocate(16)
        converter.putLong(toSwap.leastSignificantBits)
        converter.putLong(toSwap.mostSignificantBits)
        converter.rewind()
        converter.order(ByteOrder.LITTLE_ENDIAN)
        return UUID(converter.long, converter.long)
    }

    /**
     * Connects only while Bluetooth is on and the state is DISCONNECTED. If Bluetooth is off it
     * returns without a log line.
     */
    override fun connectToDevice(audioDevice: AudioDevice) {
        if (isBluetoothOn()) {
            if (connectionState == ConnectionState.DISCONNECTED) {
                // Must be set before setConnectionState(CONNECTING), whose branch checks it and
                // passes it to deviceConnecting.
                connectingToDevice = audioDevice
                com.taltato.base.util.Logger.i("$TAG Attempting to connect to device ${audioDevice.identifier} : ${audioDevice.name}" +
                            "isBREDR:" + "${audioDevice.transport == TransportType.BREDR}")
                // Only BREDR is handled. Any other transport leaves connectingToDevice set and the
                // state unchanged.
                when (audioDevice.transport) {
                    TransportType.BREDR -> {
                        setConnectionState(ConnectionState.CONNECTING)
                        if (bluetoothConnection == null) {
                            bluetoothConnection = BluetoothConnectionBREDR(
                                ConnectionBREDRCallbackImpl())
                        }
                        bluetoothConnection!!.connectToDevice(audioDevice)
                    }
                }

            } else {
                com.taltato.base.util.Logger.i("$TAG Cannot connect in state: $connectionState")
            }
        }
    }


    fun disconnectDevice() {
        disconnectDeviceInternally()
    }

    /**
     * Only asks the socket to close and never touches connectionState. The state changes happen
     * later in the BREDR callback's onDisconnecting and onDisconnect.
     */
    private fun disconnectDeviceInternally() {
        // Disconnect if not already disconnected
        if (connectionState != ConnectionState.DISCONNECTED) {
            if (isBluetoothOn()) {
                bluetoothConnection?.disconnectDevice()
            }
        }
    }

    /**
     * Keyed by device address, so a reconnect reuses the same service. Entries are removed only
     * after a model ID or feature mismatch.
     */
    private val deviceServiceCache = HashMap<String, IDeviceService>()

    inner class ConnectionBREDRCallbackImpl : BluetoothConnectionBREDR.ConnectionBREDRCallback {
        private val aspenConnectionCallback: IDeviceServiceCallbacks =
            AspenConnectionCallbackImpl()
        private val maxTransmissionUnit: Long = 0x64

        // Runs once the socket is up. A model ID of 0 from the device's BR/EDR service UUID is
        // treated as unsupported, and the link is dropped before any service is looked up.
        override fun onConnect() {
            val manager = Aspen.getManager()
            val modelId : Int = manager.modelIdFromBredrUuid(connectingToDevice!!.bredrServiceUuid.toString())
            if (modelId == 0) {
                com.taltato.base.util.Logger.i("$TAG Connected to a device that is not supported by Aspen. Disconnecting!")
                disconnectDevice()
                return
            }

            val identifier = connectingToDevice!!.identifier

            com.taltato.base.util.Logger.i("$TAG Finding or creating device service for $identifier")
            _deviceService = deviceServiceCache[identifier]

            // If the deviceService was not cached, create one using the model ID:
            if (_deviceService == null) {
                com.taltato.base.util.Logger.i("$TAG Creating new device service for $identifier")
                // If creation fails, the link is disconnected and _deviceService stays null, so
                // the onTransportConnect call below is skipped.
                _deviceService = manager.createDeviceService(modelId)

                // Cache the device service under the device's address:
                if (_deviceService != null) {
                    deviceServiceCache[identifier] = _deviceService!!
                } else {
                    com.taltato.base.util.Logger.i("$TAG Could not create a device service in Aspen!")
                    disconnectDevice()
                }
            }
            _deviceService?.onTransportConnect(aspenConnectionCallback, maxTransmissionUnit)
        }

        // Moves to DISCONNECTING only from CONNECTED. The observer is told and the transport is
        // stopped before the reference is cleared, while the service itself stays in
        // deviceServiceCache for reuse.
        override fun onDisconnecting() {
            if (isConnected) {
                setConnectionState(ConnectionState.DISCONNECTING)
            }

            _deviceService?.let {
                aspenObserverHandler.onDisconnect(it)
                it.onTransportDisconnect()
                _deviceService = null
            } ?: com.taltato.base.util.Logger.i("$TAG deviceService was unexpectedly null before disconnecting!")
        }

        // A drop while still CONNECTING means the session never came up, so it is reported as a
        // connection failure instead of a disconnect.
        override fun onDisconnect() {
            if (isConnecting) { // if we tried and failed to connect to device
                onConnectFailed()
                return
            }
            _currentAudioDevice?.let {
                // Reports the reason left by sessionTerminated and then resets it, so a later
                // plain disconnect reports NONE.
                statusCallbacks.deviceDisconnected(it, latestConnectionErrorReason)
                latestConnectionErrorReason = ConnectionErrorReason.NONE
                _currentAudioDevice = null
            }
            setConnectionState(ConnectionState.DISCONNECTED)
        }

        // Reports the failure with the latest reason, clears the target, and then cleans up
        // through the DISCONNECTED branch.
        override fun onConnectFailed() {
            connectingToDevice?.let {
                statusCallbacks.deviceConnectionFailed(it, latestConnectionErrorReason)
                latestConnectionErrorReason = ConnectionErrorReason.NONE
                connectingToDevice = null
            }
            setConnectionState(ConnectionState.DISCONNECTED)
        }

        override fun onDataReceived(data: ByteArray) {
            _deviceService?.onRx(byteToUInt8(data))
        }

        override fun onAborted() {}

        // Copies each received byte into one Uint8Vector element with toShort. A null array throws
        // at the !!.
        private fun byteToUInt8(array: ByteArray?): Uint8Vector {
            val uInt8Vector = Uint8Vector()
            for (element in array!!) {
                uInt8Vector.add(element.toShort())
            }
            return uInt8Vector
        }

        inner class AspenConnectionCallbackImpl : IDeviceServiceCallbacks() {
            override fun send(bytes: Uint8Vector) {
                // A failed write starts a disconnect, which then reaches listeners through
                // onDisconnect.
                val result = (bluetoothConnection as BluetoothConnectionBREDR).write(uInt8ToByte(bytes))
                if (!result) {
                    com.taltato.base.util.Logger.i("$TAG Could not write to socket, disconnecting!")
                    disconnectDeviceInternally()
                }
            }

            /**
             * The observer is given the service before CONNECTED is set, so it is informed ahead
             * of the deviceConnectionSuccessful listeners.
             */
            override fun sessionEstablished() {
                _deviceService?.let {
                    aspenObserverHandler.onConnect(it)
                    setConnectionState(ConnectionState.CONNECTED)
                } ?: com.taltato.base.util.Logger.i("$TAG deviceService is null after session established")
            }

            /**
             * The reason chosen here is read by onDisconnect or onConnectFailed once the
             * disconnect below completes.
             */
            override fun sessionTerminated(cause: SessionTerminationCause) {
                com.taltato.base.util.Logger.i("$TAG Aspen session was terminated due to: $cause")
                // Reset the error reason before evaluating the cause
                latestConnectionErrorReason = ConnectionErrorReason.NONE

                when (cause) {
                    SessionTerminationCause.AUTHORIZATION_DENIED -> com.taltato.base.util.Logger.i("$TAG Got session terminated reason: $cause. This should not happen!")
                    SessionTerminationCause.PROTOCOL_VERSION_NOT_SUPPORTED -> {
                        com.taltato.base.util.Logger.i("$TAG Protocol version not supported")
                        latestConnectionErrorReason =
                            ConnectionErrorReason.PROTOCOL_VERSION_NOT_SUPPORTED
                    }

                    SessionTerminationCause.NEW_CLIENT_CONNECTED -> {
                        com.taltato.base.util.Logger.i("$TAG Protocol version not supported")
                        latestConnectionErrorReason = ConnectionErrorReason.NEW_CLIENT_CONNECTED
                    }

                    SessionTerminationCause.MODEL_ID_MISMATCH -> {
                        com.taltato.base.util.Logger.i("$TAG Model ID mismatch")
                        // Dropping the cached service forces a new one to be created with a fresh
                        // model ID on the next connect. currentAudioDevice is only non-null while
                        // CONNECTED, so connectingToDevice covers a termination during setup.
                        (currentAudioDevice ?: connectingToDevice)?.identifier?.let { deviceServiceCache.remove(it) }
                    }

                    // Drops the cached service for the same reason as a model ID mismatch, so the
                    // next connect builds a new one.
                    SessionTerminationCause.ON_FEATURE_MISMATCH -> {
                        com.taltato.base.util.Logger.i("$TAG Feature mismatch")
                        (currentAudioDevice ?: connectingToDevice)?.identifier?.let { deviceServiceCache.remove(it) }
                    }

                    else -> {}
                }
                // Every cause, including the ones that only log, ends in a disconnect.
                disconnectDeviceInternally()
            }

            /**
             * toByte keeps the low 8 bits of each element, so 200 (0xC8) is stored as the byte -56
             * with the same bit pattern.
             */
            private fun uInt8ToByte(bytes: Uint8Vector): ByteArray {
                val byteArray = ByteArray(bytes.size)
                for (i in 0 until bytes.size) {
                    byteArray[i] = bytes[i].toByte()
                }
                return byteArray
            }

        }
    }

}
