/*
 * Runs the command protocol with a pair of earbuds over SPP. connect opens the link on the
 * manager's IO scope, activates it if the model needs that, and reads the version before reporting
 * connected. Outgoing Messages get a rolling frame number and are framed by the protocol. Incoming
 * bytes are buffered and cut into Messages. Each Message is matched to a waiting syncSend by
 * command and frame number, copied into commandCache when it carries a read value, and passed to
 * every callback. Callbacks run on the main scope unless they ask for the IO thread. A closed link
 * cancels every waiter and reports the disconnect once.
 */
package com.taltato.protocol.device

import android.bluetooth.BluetoothDevice
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.link.bluetooth.sdk.connect.spp.SppLink
import com.taltato.protocol.model.CommandCache
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The control link to one pair of earbuds: an SPP link speaking the frames of [Message], with the
 * model's [protocol]. It keeps the last value of each read command ([commandCache]) and tells its
 * [callbacks] of the link's state and of every message the earbuds send.
 */
class TWSDevice(
    val device: BluetoothDevice,
    val protocol: ProtocolModel,
    var modelId: String = "",
) {
    interface Callback {
        fun onConnected()
        fun onDisconnected()
        fun onError(code: Int, message: String?)
        fun onUpdate(cmdType: Int, data: Message)

        /** The firmware version was read over the OTA channel. */
        fun getBesVersionSuccess() {}

        // The same events with the device they come from, for listeners of several devices.
        fun onConnecting(device: TWSDevice) {}
        fun onConnected(device: TWSDevice) {}
        fun onDisconnected(twsDevice: TWSDevice) {}
        fun onError(device: TWSDevice) {}
        fun onError(twsDevice: TWSDevice, code: Int, message: String?) {}
        fun onUpdate(cmdType: Int, data: Message, twsDevice: TWSDevice) {}

        /** Bluetooth is off: the link can't be opened until it is switched on. */
        fun openBluetooth(device: TWSDevice) {}

        /** True to be called on the link's own (background) thread; otherwise on the main thread. */
        fun isIOThread(): Boolean = false
    }

    /** What the Flutter side knows of the device (set from Dart). */
    @Volatile
    var flutterDevice: com.taltato.generate.NtDeviceParams? = null

    /** The device's Bluetooth name (null without the permission to read it). */
    val name: String?
        @android.annotation.SuppressLint("MissingPermission")
        get() = try {
            device.name
        } catch (e: SecurityException) {
            null
        }

    /**
     * JvmName keeps this getter from clashing with getAddress on the JVM.
     */
    @get:JvmName("addressValue")
    val address: String?
        get() = device.address

    fun getAddress(): String? = address

    /** [name], or null when it is not read within 1.5 s. */
    fun getDeviceNameWithTimeOut(): String? = runBlocking { withTimeoutOrNull(1500L) { name } }

    /** Firmware version, once read from the earbuds (or set from storage). */
    @Volatile
    var version: String? = null

    /** Same as [version]; the name some models use. */
    var deviceVersion: String?
        get() = version
        set(value) {
            version = value
        }

    /** Serial number, once read. */
    @Volatile
    var sn: String? = null

    /** Whether the phone's own spatial audio serves this device was asked ([queryAudio]) and answered ([phoneAudio]). */
    var queryAudio = false
    var phoneAudio = false

    /** Set while the usage-log fetch runs for this device. */
    var isAutoStart = false

    /** Listeners, each kept under itself as key. */
    val callbacks = ConcurrentHashMap<Any, Callback>()

    val commandCache = CommandCache()

    /**
     * Grows without bound; nextFsn keeps only its low 8 bits.
     */
    private val fsnCounter = AtomicInteger(0)
    /**
     * Waiters for replies, keyed by pendingKey of the command and frame number, or of the command
     * and ANY_FSN.
     */
    private val pending = ConcurrentHashMap<Int, CompletableDeferred<Message>>()
    private var link: SppLink? = null
    /**
     * Bytes of a frame not yet complete, kept for the next read. Guarded by this object's lock, as
     * is link.
     */
    private var receiveBuffer = ByteArray(0)

    @Volatile
    private var connecting = false

    /**
     * JvmName separates the property getter from the isConnected() function on the JVM.
     */
    @Volatile
    @get:JvmName("isConnectedState")
    var isConnected: Boolean = false
        private set

    fun isConnected(): Boolean = isConnected

    fun register(callback: Callback) {
        callbacks[callback] = callback
    }

    fun unregister(callback: Callback) {
        callbacks.remove(callback)
    }

    /**
     * Opens the control link (in the background): activates it when the model asks for that,
     * reads the firmware version, then tells the callbacks. Does nothing while connected or
     * connecting.
     */
    fun connect() {
        // connecting stops a second open from starting while one is under way. It is cleared in
        // finally, however openLink ends.
        if (isConnected || connecting) return
        connecting = true
        XBluetoothManager.get().ioScope.launch {
            try {
                openLink()
            } finally {
                connecting = false
            }
        }
    }

    private suspend fun openLink() {
        if (XBluetoothManager.get().bluetoothUnEnable()) {
            // With Bluetooth off, the callbacks hear only openBluetooth; no error is reported.
            notifyCallbacks { it.openBluetooth(this) }
            return
        }
        notifyCallbacks { it.onConnecting(this) }
        val uuid = protocol.getSppUUID() ?: run {
            notifyError(ERROR_NO_CHANNEL, "no spp channel")
            return
        }
        val newLink = SppLink(device, uuid, ::onBytes, ::onLinkClosed)
        try {
            newLink.open()
        } catch (e: IOException) {
            Logger.i("TWSDevice $address connect failed: ${e.message}")
            notifyError(ERROR_CONNECT, e.message)
            return
        } catch (e: SecurityException) {
            notifyError(ERROR_PERMISSION, e.message)
            return
        }
        // link and the receive buffer are set under the lock that onBytes takes, and leftover
        // bytes from an earlier link are dropped.
        synchronized(this) {
            link = newLink
            receiveBuffer = ByteArray(0)
        }
        // Set before activation and the version request, because syncSend returns null at once
        // while isConnected is false.
        isConnected = true
        if (protocol.isNeedActivate()) {
            val (command, payload) = protocol.activate()
            val reply = syncSend(command, payload, ACTIVATE_TIMEOUT)
            // The reply may be null after ACTIVATE_TIMEOUT; it is still handed to the protocol.
            protocol.connected(reply)
        }
        requestVersion()
        Logger.i("TWSDevice $address connected version:$version")
        // Callbacks hear of the connection only after the version request, so version is already
        // read unless that request timed out.
        notifyCallbacks {
            it.onConnected()
            it.onConnected(this)
        }
    }

    /** Closes the link; the callbacks hear of it. */
    fun disconnect() {
        link?.close()
    }

    /** Closes the link and forgets the listeners. */
    fun release() {
        disconnect()
        callbacks.clear()
    }

    /** Asks for the firmware version and waits for it (up to the default time-out). */
    suspend fun requestVersion(): String? {
        val (command, payload) = protocol.getDeviceVersion()
        // Without a reply, the version known before is returned; an empty parse keeps it too.
        val reply = syncSend(command, payload, DEFAULT_TIMEOUT) ?: return version
        val parsed = protocol.parseVersion(reply, this)
        if (parsed.isNotEmpty()) {
            version = parsed
        }
        return version
    }

    /** Sends [command] without waiting; false when the link is not up. */
    fun sendMessage(command: Int, payload: ByteArray? = null, needResponse: Boolean = true): Boolean {
        val message = Message(command, payload).apply {
            this.needResponse = needResponse
            // Each message takes the next frame number, even when no reply is awaited.
            fsn = nextFsn()
        }
        return write(message)
    }

    fun sendCommands(commands: IntArray) {
        commands.forEach { sendMessage(it) }
    }

    /**
     * Sends [command] and waits for the earbuds' reply to it (matched by frame number when
     * [isNeedFsn], else by command); null on time-out or when the link is not up.
     */
    suspend fun syncSend(
        command: Int,
        payload: ByteArray? = null,
        timeOut: Long = DEFAULT_TIMEOUT,
        isNeedFsn: Boolean = true,
    ): Message? {
        if (!isConnected) return null
        val message = Message(command, payload).apply { fsn = nextFsn() }
        // Example: command 0xC007 with frame 5 gives the key (0xC007 shl 9) or 5 = 0x1800E05. With
        // isNeedFsn false, the key uses ANY_FSN (0x100), which no real frame number (0 to 255) can
        // equal, so any reply to that command matches.
        val key = if (isNeedFsn) pendingKey(command, message.fsn) else pendingKey(command, ANY_FSN)
        val waiter = CompletableDeferred<Message>()
        // Put in place before the write, so a reply that comes back at once still finds its
        // waiter. A second call with the same key replaces the first call's waiter.
        pending[key] = waiter
        try {
            if (!write(message)) return null
            return withTimeoutOrNull(timeOut) {
                try {
                    waiter.await()
                } catch (e: CancellationException) {
                    // A cancelled waiter (the link closed) gives null. Any other cancellation,
                    // including the time-out's, is rethrown, and withTimeoutOrNull turns its own
                    // into null.
                    if (!waiter.isCancelled) throw e
                    null
                }
            }
        } finally {
            // The two-argument remove takes the entry out only if it is still this call's waiter.
            pending.remove(key, waiter)
        }
    }

    /** Sends [command] and waits for the reply (see [syncSend]). */
    suspend fun sendMessageSync(command: Int, payload: ByteArray? = null, timeOut: Long = DEFAULT_TIMEOUT): Message? =
        syncSend(command, payload, timeOut)

    /** Writes a setting and returns the earbuds' reply; [mockResponse], when given, stands for the reply without sending. */
    suspend fun syncSetResponse(
        setCommand: Int,
        setPayload: ByteArray?,
        timeOut: Long = DEFAULT_TIMEOUT,
        isNeedFsn: Boolean = true,
        mockResponse: Message? = null,
    ): Message? {
        if (mockResponse != null) return mockResponse
        return syncSend(setCommand, setPayload, timeOut, isNeedFsn)
    }

    /** Stores [payload] as the current value of read command [command] and tells its observers. */
    fun setCacheCommandsManualPayload(command: Int, payload: ByteArray?) {
        // The copy goes only to the cache; the callbacks are not told.
        commandCache.update(Message(command, payload))
    }

    /** Tells the callbacks of [message] as if the earbuds had sent it. */
    fun onUpdate(command: Int, message: Message) {
        // This is also the path of every received message, after its waiter and the cache.
        notifyCallbacks {
            it.onUpdate(command, message)
            it.onUpdate(command, message, this)
        }
    }

    /** EQ and spatial audio can't be on together on this device's product. */
    fun eqMutuallyExclusive(): Boolean =
        com.taltato.device.IOTDeviceManager.getProductByModelId(modelId)?.eqMutuallyExclusive() ?: false

    fun spaceEqExclusive(): Boolean =
        com.taltato.device.IOTDeviceManager.getProductByModelId(modelId)?.spaceEqExclusive() ?: false

    /**
     * Example: counter 256 gives frame number 0, so numbers run from 0 to 255 and then repeat. and
     * 0xFF also keeps a wrapped negative counter in that range.
     */
    private fun nextFsn(): Int = fsnCounter.getAndIncrement() and 0xFF

    private fun write(message: Message): Boolean {
        // The model's protocol decides the frame's device type, whether it has a CRC, and the
        // endpoint type.
        message.deviceType = protocol.getControlFrameDeviceType()
        val frame = message.toFrame(protocol.sendDataNeedCrc(), protocol.getPayloadEndpointType())
        return link?.write(frame) ?: false
    }

    private fun onBytes(bytes: ByteArray) {
        val messages = ArrayList<Message>()
        synchronized(this) {
            // A read may hold part of a frame or several frames. parse takes frames from the front
            // until it needs more bytes, and the rest waits for the next read.
            var buffer = receiveBuffer + bytes
            while (buffer.isNotEmpty()) {
                val (message, used) = Message.parse(
                    buffer, buffer.size, protocol.sendDataNeedCrc(), protocol.getPayloadEndpointType()
                ) ?: break
                buffer = buffer.copyOfRange(used, buffer.size)
                // A null message means the used bytes are dropped without producing a message.
                message?.let { messages.add(it) }
            }
            receiveBuffer = buffer
        }
        // Dispatched after the lock is released, so waiters and callbacks don't run under it.
        messages.forEach(::dispatch)
    }

    private fun dispatch(message: Message) {
        // An exact frame-number match is tried first, then a waiter that accepts any frame number
        // for this command.
        val waiter = pending.remove(pendingKey(message.command, message.fsn))
            ?: pending.remove(pendingKey(message.command, ANY_FSN))
        waiter?.complete(message)
        val cacheCommand = cacheCommandOf(message.command)
        if (cacheCommand != null) {
            // The cached copy is stored under the read command, for example event 0xE001 under
            // 0xC007, and keeps the frame number.
            commandCache.update(Message(cacheCommand, message.payload).apply { fsn = message.fsn })
        }
        onUpdate(message.command, message)
    }

    /** The read command whose value [command]'s message carries, if any. */
    private fun cacheCommandOf(command: Int): Int? {
        protocol.getCommandList()[command]?.let { return it }
        EVENT_TO_COMMAND[command]?.let { return it }
        // For commands the protocol and EVENT_TO_COMMAND don't map: 0xC01E and 0xF000 is 0xC000,
        // so a read reply caches under its own command, while 0xE001 gives null here.
        return if (command and 0xF000 == READ_BASE) command else null
    }

    private fun onLinkClosed(userClosed: Boolean) {
        // Only a link that reached isConnected reports onDisconnected, so a close after a failed
        // open is silent.
        val wasConnected = isConnected
        isConnected = false
        synchronized(this) { link = null }
        // Cancelling every waiter makes each waiting syncSend return null at once.
        pending.values.forEach { it.cancel() }
        pending.clear()
        if (wasConnected) {
            Logger.i("TWSDevice $address disconnected userClosed:$userClosed")
            notifyCallbacks {
                it.onDisconnected()
                it.onDisconnected(this)
            }
        }
    }

    private fun notifyError(code: Int, message: String?) {
        notifyCallbacks {
            it.onError(code, message)
            // All three onError forms are called, so a listener can override whichever one it
            // needs.
            it.onError(this, code, message)
            it.onError(this)
        }
    }

    /** Calls each listener on the thread it asks for (see [Callback.isIOThread]). */
    private fun notifyCallbacks(action: (Callback) -> Unit) {
        callbacks.values.forEach { callback ->
            val safe = {
                try {
                    action(callback)
                } catch (e: Exception) {
                    Logger.e("TWSDevice callback failed: ${e.message}")
                }
            }
            // Listeners that don't ask for the IO thread run later on the main scope, so by then
            // the device's state may have moved on.
            if (callback.isIOThread()) safe() else XBluetoothManager.get().mainScope.launch { safe() }
        }
    }

    /**
     * Frame numbers take the low 9 bits (0 to 0x1FF), which leaves room for 0 to 255 and ANY_FSN;
     * the command sits above them.
     */
    private fun pendingKey(command: Int, fsn: Int) = (command shl 9) or fsn

    override fun toString(): String = "TWSDevice(address=$address, modelId=$modelId, connected=$isConnected)"

    companion object {
        const val DEFAULT_TIMEOUT = 3000L
        const val ACTIVATE_TIMEOUT = 2000L
        private const val ANY_FSN = 0x100
        private const val READ_BASE = 0xC000

        const val ERROR_CONNECT = 1
        const val ERROR_PERMISSION = 2
        const val ERROR_NO_CHANNEL = 3

        /** Events the earbuds send on their own, and the read command whose value each carries. */
        val EVENT_TO_COMMAND = mapOf(
            0xE001 to 0xC007, // battery changed
            0xE003 to 0xC01E, // noise cancelling level changed
        )
    }
}
