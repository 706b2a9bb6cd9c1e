/*
 * Holds what every link type shares: the current state, keyed state listeners and data listeners.
 * Subclasses do the transport work in connect, disconnect and write and report changes through
 * updateState. They pass raw incoming bytes to onReceived, where the parser turns them into
 * packets before each data listener sees every packet. Both listener collections are concurrent,
 * so listeners can be added or removed on one thread while callbacks fire on another.
 */
package com.taltato.link.bluetooth.sdk.connect

import com.taltato.link.bluetooth.sdk.connect.tranform.XByteArrayParser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One link to a device (BLE or SPP): its state, writes, and the packets it receives (cut by its
 * parser). Listeners of the state are kept by key; a state is one of the STATE_* values.
 */
abstract class XConnector(val mac: String, val name: String, val parser: XByteArrayParser) {

    private val stateCallbacks = ConcurrentHashMap<String, (Int, String?) -> Unit>()
    /**
     * Copy-on-write: delivery iterates over a snapshot, so a listener removed during delivery
     * still gets the current packet, and the iteration never throws.
     */
    private val dataListeners = CopyOnWriteArrayList<(ByteArray) -> Unit>()

    @Volatile
    var state: Int = STATE_DISCONNECTED
        protected set

    fun checkIsConnectState(): Boolean = state == STATE_CONNECTED

    /** Opens the link; true when it is up. */
    abstract suspend fun connect(): Boolean

    abstract fun disconnect()

    /** Writes [data]; true when it was sent. */
    abstract suspend fun write(data: ByteArray): Boolean

    /** Listens to the state under [key] (a listener under the same key is replaced): (state, message). */
    fun setDeviceConnectCallback(key: String, callback: (Int, String?) -> Unit) {
        stateCallbacks[key] = callback
    }

    fun removeDeviceConnectCallback(key: String) {
        stateCallbacks.remove(key)
    }

    fun addDataListener(listener: (ByteArray) -> Unit) {
        dataListeners.add(listener)
    }

    /**
     * Removal goes by equality, so the caller must pass the same lambda instance it added.
     */
    fun removeDataListener(listener: (ByteArray) -> Unit) {
        dataListeners.remove(listener)
    }

    /** Drops the state and data callbacks (the connector is not reused afterwards). */
    protected fun clearCallbacks() {
        stateCallbacks.clear()
        dataListeners.clear()
    }

    protected fun updateState(newState: Int, message: String? = null) {
        // A repeated state is dropped, message included. For example, two disconnect() calls
        // notify listeners only the first time.
        if (state == newState) return
        state = newState
        stateCallbacks.values.forEach { it(newState, message) }
    }

    protected fun onReceived(data: ByteArray) {
        // One chunk may yield no packet, one packet or several, depending on the parser.
        parser.parse(data).forEach { packet -> dataListeners.forEach { it(packet) } }
    }

    companion object {
        const val STATE_DISCONNECTED = 0
        const val STATE_CONNECTING = 1
        const val STATE_CONNECTED = 2
        const val STATE_DISCONNECTING = 3
    }
}
